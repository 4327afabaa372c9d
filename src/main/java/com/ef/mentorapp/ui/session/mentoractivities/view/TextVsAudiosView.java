/*
 * Adds a plain AnswersView that fills the answers container below the question text from
 * TextVsAnswersView, and returns it from getAnswersView. init runs after the superclass
 * constructor has created the container.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextVsAudiosView extends TextVsAnswersView {
	
	//**************************************************************************
	// Private Members
	//**************************************************************************
	
	private AnswersView answersView;
	
	//**************************************************************************
	// Constructors
	//**************************************************************************
	
	public TextVsAudiosView(Context context) {
		super(context);
		// Must come after super, which supplies getAnswersContainer.
		init(context);
	}
	
	public TextVsAudiosView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	//**************************************************************************
	// Private Methods
	//**************************************************************************
	
	private void init(Context context) {
		answersView = new AnswersView(context);
		// MATCH_PARENT both ways gives the answers view the whole answers container.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		getAnswersContainer().addView(answersView, lp);
	}
	
	//**************************************************************************
	// Public Methods
	//**************************************************************************

	public AnswersView getAnswersView() {
		// Returns the one instance created in init.
		return answersView;
	}
}
