/*
 * An abstract vertical layout with padding from a dimension resource. It inflates a layout with a
 * question area and an answers area into itself and keeps both FrameLayouts. Subclasses fill those
 * areas through the getters.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ef.mentorapp.R;

public abstract class QuestionVsAnswersView extends LinearLayout {
    private FrameLayout questionContainer;
    private FrameLayout answersContainer;

    public QuestionVsAnswersView(Context context) {
        super(context);
        init(context);
    }

    public QuestionVsAnswersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This runs in the superclass constructor, so the containers already exist when a subclass's
     * own init adds views to them.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        int pad = getResources().getDimensionPixelSize(R.dimen.mentor_activity_fragment_padding);
        setPadding(pad, pad, pad, pad);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.question_vs_answers, this);

        questionContainer = (FrameLayout) findViewById(R.id.question_container);
        answersContainer = (FrameLayout) findViewById(R.id.answers_container);
    }

    public FrameLayout getAnswersContainer() {
        return answersContainer;
    }

    public FrameLayout getQuestionContainer() {
        return questionContainer;
    }
}
