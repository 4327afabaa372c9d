/*
 * Adds one AnagramView that fills the answers container below the question text built by
 * TextVsAnswersView, and returns it from getAnagramView. init runs after the superclass
 * constructor, so the container already exists.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextVsAnagramView extends TextVsAnswersView {

	//**************************************************************************
	// Private Members
	//**************************************************************************
	
	private AnagramView anagramView;
	
	//**************************************************************************
	// Constructors
	//**************************************************************************
	
	public TextVsAnagramView(Context context) {
		super(context);
		// Must come after super, which sets up the answers container.
		init(context);
	}
	
	public TextVsAnagramView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	//**************************************************************************
	// Private Methods
	//**************************************************************************
	
	private void init(Context context) {
		anagramView = new AnagramView(context);
		// MATCH_PARENT both ways makes the anagram fill the whole answers container.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		getAnswersContainer().addView(anagramView, lp);
	}
	
	//**************************************************************************
	// Public Methods
	//**************************************************************************

	public AnagramView getAnagramView() {
		// Same instance on every call, created once per view in init.
		return anagramView;
	}
}
