/*
 * Vertical layout inflated from answer_typed, holding an edit field for the typed answer and a
 * text view for the correct answer. Both share one pixel size, fitted from the correct text to
 * this view's width. Only a changed layout or setCorrectText refits them. showResult colours the
 * typed answer and reveals the correct text only when the answer is wrong.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.view.TextFit;

public class TypedView extends LinearLayout {
	
	//**************************************************************************
	// Private Members
	//**************************************************************************

	private TypedAnswerEditText editText;
	private TextView correctTextView;
	/**
	 * The edit field's starting size in pixels, truncated (42.7 becomes 42); it is the upper bound
	 * for every fit.
	 */
	private int defaultTextSize;

	public TypedView(Context context) {
		super(context);
		initViews(context);
	}

	public TypedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TypedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}
	
	//**************************************************************************
	// Private Methods
	//**************************************************************************

	private void initViews(Context context) {
		setOrientation(VERTICAL);
		// The layout must hold an edit_text that is a TypedAnswerEditText and a correct_text
		// TextView, or the casts below throw.
		LayoutInflater.from(context).inflate(R.layout.answer_typed, this);

		editText = (TypedAnswerEditText) findViewById(R.id.edit_text);
		editText.setTypeface(null, Typeface.BOLD);
		correctTextView = (TextView) findViewById(R.id.correct_text);
		defaultTextSize = (int) editText.getTextSize();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			updateTextSize();
		}
	}

	private void updateTextSize() {
		// Fits the correct text, not what was typed, with line spacing 1. Before the first layout
		// the width is 0, and onLayout refits once the width is known.
		final int textSize = TextFit.findTextSizeForWidth(correctTextView.getText()
				.toString(), editText.getPaint(), 1, TextFit
				.defaultTextSizePx(getContext()), defaultTextSize, this.getWidth());
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// Both views get the same size, so the typed and correct answers match.
		correctTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}
	
	//**************************************************************************
	// Public Methods
	//**************************************************************************

	public void setCorrectText(String text) {
		correctTextView.setText(text);
		// A new correct text changes what must fit, so the size is recomputed at once.
		updateTextSize();
	}

	public TypedAnswerEditText getEditText() {
		return editText;
	}
	
	public void showResult(boolean right) {
		if (right) {
			editText.setTextColor(ContextCompat.getColor(getContext(), R.color.default_activity_result_ok));
		} else {
			editText.setTextColor(ContextCompat.getColor(getContext(), R.color.default_activity_result_wrong));
			// A wrong answer also reveals the correct text; nothing in this view hides it again.
			correctTextView.setVisibility(VISIBLE);
		}
	}
}
