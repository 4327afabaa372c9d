/*
 * An EditText that consumes long presses and rewrites the input-method options, so the keyboard
 * offers Next and enables its enter action.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class TypedAnswerEditText extends EditText {

	public TypedAnswerEditText(Context context) {
		super(context);
		disableLongClick();
	}
	
	public TypedAnswerEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		disableLongClick();
	}
	
	public TypedAnswerEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		disableLongClick();
	}
	
	private void disableLongClick() {
		// Returning true marks the long press as handled, so the EditText's own long-press
		// handling, such as text selection, does not start.
		this.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
	}
	
	@Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        final InputConnection ic = super.onCreateInputConnection(outAttrs);
        final int action = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        // The test is a bitwise AND with NEXT (5). DONE (6) gives 6 & 5 = 4, so the XOR clears
        // DONE and NEXT replaces it. GO (2) gives 0 and stays.
        if ((action & EditorInfo.IME_ACTION_NEXT) != 0) {
            outAttrs.imeOptions ^= action;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_NEXT;
        }
        // Clearing this flag lets the keyboard show the action on its enter key.
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return ic;
    } 
}
