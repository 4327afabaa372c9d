/*
 * Sets the question text to type 1 and fills the answers container with a TypedView. getTypedView
 * returns it and reaches the edit field, the correct text and the result display.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextVsTypedView extends TextVsAnswersView {

	//**************************************************************************
	// Private Members
	//**************************************************************************
	
	private TypedView typedView;
	
	//**************************************************************************
	// Constructors
	//**************************************************************************
	
	public TextVsTypedView(Context context) {
		super(context);
		init(context);
	}
	
	public TextVsTypedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	//**************************************************************************
	// Private Methods
	//**************************************************************************
	
	private void init(Context context) {
		// The question view exists here only because TextVsAnswersView's init already ran inside
		// super.
		getQuestionTextView().setType(1);
		
		typedView = new TypedView(context);
		// MATCH_PARENT both ways; the typed view's width bounds the text size it fits.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		getAnswersContainer().addView(typedView, lp);
	}
	
	//**************************************************************************
	// Public Methods
	//**************************************************************************

	public TypedView getTypedView() {
		// Same instance on every call, created once in init.
		return typedView;
	}
}
