/*
 * Holds text answers and gives them all one pixel text size each time its bounds change.
 * addTextAnswer builds each answer as a text view. onLayout calls fitTextSize, which fits the
 * longest single word to the inner width, then fits all answers, one per line, into that width and
 * getMaxHeight. answersMaxSize caps the size and comes from XML or setType, whichever ran last.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.view.MentorTextView;
import com.ef.mentorapp.ui.view.TextFit;
import timber.log.Timber;

import java.util.List;

public class TextAnswersView extends AnswersView {
	
	private static final String TAG = "AnswersView";

	private int answersType = 0;
	
	/**
	 * Upper size limit in pixels; 0 when built without attributes or when the attribute is absent,
	 * until setType sets it.
	 */
	private int answersMaxSize;
    

	//**************************************************************************
    // Constructors
    //**************************************************************************

    public TextAnswersView(final Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public TextAnswersView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public TextAnswersView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }


    //**************************************************************************
    // Public/Protected Methods
    //**************************************************************************

    @SuppressWarnings("ResourceType")
	private void applyAttributes(final Context context, final AttributeSet attrs) {
        // Without attributes nothing is read and answersMaxSize keeps its value; recycle sits in
        // finally so the array is released even if the read throws.
        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.TextAnswersView,
                    0,
                    0
            );
            try {
            	answersMaxSize = a.getDimensionPixelSize(R.styleable.TextAnswersView_answersMaxTextSize, 0);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        
        // A layout pass with unchanged bounds keeps the current sizes, so answers added afterwards
        // are not refitted until the bounds change.
        if (changed) {
        	fitTextSize();
        }
    }

	public void addTextAnswer(String answer, int opt) {
		final MentorTextView textView = new MentorTextView(getContext());
		textView.setText(answer);
		textView.setTextColor(ContextCompat.getColor(getContext(),
				R.color.default_activity_answer_color));
		textView.setLineSpacing(0, 0.8f);
		addAnswer(textView, opt);
	}
	

    //**************************************************************************
    // Private Methods
    //**************************************************************************

    private void fitTextSize() {
    	Log.d(TAG, "w: " + getWidth() + ", pl: " + getPaddingLeft() + ", pr: " + getPaddingRight());
    	// Inner width: 720 wide with 16 px padding on each side gives 688; zero or less means
    	// nothing has been laid out yet.
    	final int maxTotalTextWidth = getWidth() - getPaddingLeft() - getPaddingRight();
    	if (maxTotalTextWidth <= 0) {
    		return;
    	}
    	
    	final List<View> answersList = getAnswers();
    	final int answersNumber = answersList.size();
    	// Returning here also keeps get(0) below from failing.
    	if (answersNumber == 0) {
    		return;
    	}
    	
    	final int maxTotalTextHeight = getMaxHeight();
    	Log.d(TAG, "height=" + getHeight() + " maxTotalTextHeight=" + maxTotalTextHeight);
    	
    	// find longest word
    	String longestWord = "";
    	// Each answer is followed by the line separator, so the box fit measures each answer on
    	// its own line.
    	String textForSetting = "";
    	// Every answer must be a TextView or the cast throws. Words split on single spaces, and
    	// only a strictly longer word wins: for "big red" and "apple", "big" holds against "red",
    	// then "apple" (5 > 3) replaces it.
    	for (View view: answersList) {
    		final String s = ((TextView) view).getText().toString();
    		textForSetting += s + System.getProperty("line.separator");
    		
    		final String[] strings = s.split(" ");
    		for (String ss: strings) {
    			longestWord = (ss.length() > longestWord.length()) ? ss : longestWord;
    		}
    	}
    	
    	// check text size with longest word
    	final TextView firstAnswer = (TextView) answersList.get(0);
		// The first answer's paint and spacing stand for all answers, since all of them get the
		// same size.
		final TextPaint paint = firstAnswer.getPaint();
		final float lineSpan = firstAnswer.getLineSpacingMultiplier();
    	final int lowLimit = TextFit.defaultTextSizePx(getContext());
    	// The longest word is fitted alone to the inner width, from the default size up to
    	// answersMaxSize; the result is the upper bound for the box fit.
    	final int highLimit = TextFit.findTextSizeForWidth(
    			longestWord, paint, lineSpan, lowLimit, answersMaxSize, maxTotalTextWidth);
    	
    	Timber.d("low: %d, high: %d", lowLimit, highLimit);

    	// Fits every answer into the inner width and max height; the loop below then sets this
    	// pixel size on each answer.
    	final int textSize = TextFit.findTextSizeForBox(
                textForSetting,
                paint,
                lineSpan,
                lowLimit,
                highLimit,
                maxTotalTextWidth,
                maxTotalTextHeight
        );
    	
    	// set-up text size for all answers
    	for (View view: answersList) {
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
    }
    
    /**
     * Type 1 takes the answers_defs_max_size cap and turns dividers on; any other value takes
     * answers_words_max_size and turns them off, replacing any XML cap.
     */
    public void setType(int type) {
    	answersType = type;
    	
    	switch (type) {
    	case 1:
    		answersMaxSize = getResources().getDimensionPixelSize(R.dimen.answers_defs_max_size);
    		setDividersEnabled(true);
    		break;
    	default:
    		answersMaxSize = getResources().getDimensionPixelSize(R.dimen.answers_words_max_size);
    		setDividersEnabled(false);
    		break;
    	}
    }
}
