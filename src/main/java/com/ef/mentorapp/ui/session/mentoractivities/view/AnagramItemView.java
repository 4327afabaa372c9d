/*
 * A single letter tile for the anagram exercise. Its two children, a background layout and a
 * letter TextView, come from an inflated layout and are found by id the first time they are
 * needed. setText shows the letter. showCorrect, showIncorrect and showNeutral paint white text on
 * green, red or black. getItemLayout hands out the background layout so another view can animate
 * its color.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ef.mentorapp.R;

public class AnagramItemView extends FrameLayout {
    /**
     * Kept from the constructor so the show methods can read color resources.
     */
    private Context context;
    private String text;
    private TextView letterView;
    private FrameLayout itemLayout;

    public AnagramItemView(Context context) {
        super(context);
        setContext(context);
    }

    public AnagramItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public AnagramItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);

    }

    private void setContext(Context context) {
        this.context = context;
    }

    public void showIncorrect() {
        ensureViews();
        letterView.setTextColor(context.getResources().getColor(android.R.color.white));
        itemLayout.setBackgroundColor(context.getResources().getColor(R.color.default_red));
    }


    public void showCorrect() {
        ensureViews();
        letterView.setTextColor(context.getResources().getColor(android.R.color.white));
        itemLayout.setBackgroundColor(context.getResources().getColor(R.color.default_green));
    }

    public void showNeutral() {
        ensureViews();
        letterView.setTextColor(context.getResources().getColor(android.R.color.white));
        itemLayout.setBackgroundColor(context.getResources().getColor(android.R.color.black));
    }

    /**
     * Caches both child lookups. If either id is missing from the inflated layout, the field stays
     * null and the next color or text call fails.
     */
    private void ensureViews() {
        if (itemLayout == null)
            itemLayout = (FrameLayout) findViewById(R.id.anagram_item_layout);

        if (letterView == null)
            letterView = (TextView) findViewById(R.id.anagram_item_letter);
    }

    public String getText() {
        return text;
    }

    /**
     * Only the letter view is needed here, so only that lookup runs. The stored string is what
     * getText returns, and the anagram logic compares against it.
     */
    public void setText(String text) {
        this.text = text;
        if (letterView == null)
            letterView = (TextView) findViewById(R.id.anagram_item_letter);

        letterView.setText(text);
    }

    public View getItemLayout() {
        ensureViews();
        return itemLayout;
    }
}
