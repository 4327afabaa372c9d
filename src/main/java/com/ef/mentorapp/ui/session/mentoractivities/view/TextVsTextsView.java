/*
 * Fills the answers container with a TextAnswersView below the question text from
 * TextVsAnswersView. getTextAnswersView returns it, and answers and the type are set on it through
 * that getter.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextVsTextsView extends TextVsAnswersView {

	//**************************************************************************
	// Private Members
	//**************************************************************************

	private TextAnswersView textAnswersView;
	
	//**************************************************************************
	// Constructors
	//**************************************************************************
	
	public TextVsTextsView(Context context) {
		super(context);
		init(context);
	}
	
	public TextVsTextsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	//**************************************************************************
	// Private Methods
	//**************************************************************************
	
	private void init(Context context) {
		// Built without attributes, so its answersMaxSize stays 0 until setType is called on it.
		textAnswersView = new TextAnswersView(context);
		// MATCH_PARENT both ways; the child's fitted width is this width minus its own padding.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		getAnswersContainer().addView(textAnswersView, lp);
	}
	
	//**************************************************************************
	// Public Methods
	//**************************************************************************
	
	public TextAnswersView getTextAnswersView() {
		// Same instance on every call, created once in init.
		return textAnswersView;
	}
}
