/*
 * A question-versus-answers screen. The question area holds a centered play image, and the answer
 * area is filled entirely by a TextAnswersView. Both are exposed through getters for the caller to
 * wire up. Whenever the view's size changes, the play image's height is set to 15% of this view's
 * height.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ef.mentorapp.R;

public class AudioVsTextView extends QuestionVsAnswersView {
    private ImageView audioButton;
    private TextAnswersView textAnswers;

    public AudioVsTextView(Context context) {
        super(context);
        init(context);
    }

    public AudioVsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        audioButton = new ImageView(context);
        audioButton.setImageResource(R.drawable.play_button_selector);
        audioButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The play image starts at wrap-content size, centered in the question container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        getQuestionContainer().addView(audioButton, params);

        textAnswers = new TextAnswersView(context);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        getAnswersContainer().addView(textAnswers, params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed) {
            // Only the height is scaled, and only when the size changes. A view 1000px tall gives
            // a 150px button.
            audioButton.getLayoutParams().height = (int) (getHeight() * 0.15);
        }

    }

    public ImageView getAudioPlayButton() {
        return audioButton;
    }

    public TextAnswersView getTextAnswersView() {
        return textAnswers;
    }
}
