/*
 * Sets the question text to type 1 and fills the answers container with a HintedView, returned by
 * getHintedView. Both steps need the question view and containers that the superclass constructor
 * builds first.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextVsHintedView extends TextVsAnswersView {

	//**************************************************************************
	// Private Members
	//**************************************************************************
	
	private HintedView hintedView; 
	
	//**************************************************************************
	// Constructors
	//**************************************************************************

	public TextVsHintedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TextVsHintedView(Context context) {
		super(context);
		init(context);
	}
	
	//**************************************************************************
	// Private Methods
	//**************************************************************************
	
	private void init(Context context) {
		// The question view exists here only because TextVsAnswersView's init already ran inside
		// super.
		getQuestionTextView().setType(1);
		
		hintedView = new HintedView(context);
		// MATCH_PARENT both ways makes the hinted view fill the answers container.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		getAnswersContainer().addView(hintedView, lp);
	}
	
	//**************************************************************************
	// Public Methods
	//**************************************************************************

	public HintedView getHintedView() {
		// Same instance on every call, created once in init.
		return hintedView;
	}
}
