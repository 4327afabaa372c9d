/*
 * Builds the question for screens that set a question against answers: a bold black text view in
 * the question container from QuestionVsAnswersView, its height capped at 15% of this view
 * whenever the bounds change. Subclasses put their answer view in the answers container and reach
 * the question through getQuestionTextView.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextVsAnswersView extends QuestionVsAnswersView {

	//**************************************************************************
    // Private Members
    //**************************************************************************

    private QuestionTextView questionTextView;
    
    
    //**************************************************************************
    // Constructors
    //**************************************************************************

	public TextVsAnswersView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Runs after super so the question container exists; subclass init methods run later and
		// can use the question view.
		init(context);
	}

	public TextVsAnswersView(Context context) {
		super(context);
		init(context);
	}
	
	
	//**************************************************************************
    // Private Methods
    //**************************************************************************

	private void init(Context context) {
		questionTextView = new QuestionTextView(context);
		questionTextView.setTextColor(ContextCompat.getColor(context, android.R.color.black));
		questionTextView.setTypeface(Typeface.DEFAULT_BOLD);
		// Full width, with height wrapped to the text and held under the cap set in onLayout.
		final FrameLayout.LayoutParams lp = 
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
		getQuestionContainer().addView(questionTextView, lp);
	}
	
	@Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        
        if (changed) {
        	// A height of 1001 px gives (int) 150.15 = 150 px.
        	questionTextView.setMaxHeight((int) (getHeight() * 0.15));
        }
    }
	
	//**************************************************************************
    // Public Methods
    //**************************************************************************
	
	public QuestionTextView getQuestionTextView() {
		return questionTextView;
	}
}
