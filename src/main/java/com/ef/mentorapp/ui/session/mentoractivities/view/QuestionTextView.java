/*
 * A TextView that picks a new text size each time its size changes, fitting its text into its
 * padded width and its max height. The size is kept between a default minimum and a maximum taken
 * either from the questionMaxTextSize attribute or from setType.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.view.TextFit;

public class QuestionTextView extends TextView {
    private int maxTextSize;
    /**
     * Stored by setType but not read anywhere in this class.
     */
    private int type = 0;

    public QuestionTextView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public QuestionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public QuestionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            autoFitText();
        }
    }

    /**
     * The one-argument constructor passes null attrs, so maxTextSize stays 0 until setType runs.
     * The typed array is recycled in finally even if reading fails.
     */
    private void readAttributes(final Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.QuestionTextView, 0 , 0);
            try {
                maxTextSize = a.getDimensionPixelSize(R.styleable.QuestionTextView_questionMaxTextSize, 0);
            } finally {
                a.recycle();
            }
        }
    }

    private void autoFitText() {
        Log.d("AutoFitTextView", "w: " + getWidth() + ", h: " + getHeight() + ", pl: " + getPaddingLeft() + ", pr: " + getPaddingRight());
        // Only the width is checked for zero. The height limit is the TextView's own max height.
        final int w = getWidth() - getPaddingLeft() - getPaddingRight();
        if (w <= 0) return;

        int min = TextFit.defaultTextSizePx(getContext());
        int max = maxTextSize;

        int size = TextFit.findTextSizeForBox(getText().toString(), getPaint(), 1.f, min, max, w, getMaxHeight());
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Both branches load the same dimension. The new maximum takes effect on the next layout where
     * the size changes.
     */
    public void setType(int type) {
        this.type = type;

        switch (type) {
            case 1:
                maxTextSize = getResources().getDimensionPixelSize(R.dimen.question_word_max_size);
                break;
            default:
                maxTextSize = getResources().getDimensionPixelSize(R.dimen.question_word_max_size);
        }
    }
}
