/*
 * An answer row with a 48dp minimum height, inflated from a layout holding three images: a play
 * button, dots and a check mark. The getters expose them so the caller can attach actions and show
 * or hide each one.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.view.TextFit;

public class AudioAnswerView extends RelativeLayout {
    private ImageView playButton;
    private ImageView dots;
    private ImageView check;

    public AudioAnswerView(Context context) {
        super(context);
        init(context);
    }

    public AudioAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 48dp is converted to pixels, because the minimum height is set in pixels.
        setMinimumHeight(TextFit.dpToPx(context, 48));
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.answer_item_audio, this);
        playButton = (ImageView) findViewById(R.id.play_putton);
        dots = (ImageView) findViewById(R.id.dots);
        check = (ImageView) findViewById(R.id.check);
    }

    public ImageView getCheck() {
        return check;
    }

    public ImageView getDots() {
        return dots;
    }

    public ImageView getPlayButton() {
        return playButton;
    }
}
