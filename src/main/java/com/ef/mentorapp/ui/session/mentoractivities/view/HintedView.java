/*
 * An answer layout with an edit field, a label and a correct-answer text. When its size changes,
 * it picks one text size that fits the label's current text into the padded width and 35% of the
 * padded height. It applies that size to both the label and the correct text so the two match.
 */
package com.ef.mentorapp.ui.session.mentoractivities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.view.TextFit;

import timber.log.Timber;

public class HintedView extends RelativeLayout {
    /**
     * Share of the padded height the label may fill. A 600px padded height allows 210px.
     */
    private static double heightRatio = 0.35;

    private EditText editText;
    private TextView labelText;
    private TextView correctText;

    public HintedView(Context context) {
        super(context);
        init(context);
    }

    public HintedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.answer_hinted, this);
        editText = (EditText) findViewById(R.id.edit_text);
        labelText = (TextView) findViewById(R.id.label_text);
        correctText = (TextView) findViewById(R.id.correct_text);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Timber.d("hinted view, h: %d", getHeight());

        if (changed) {
            autoSizeText();
        }
    }

    /**
     * Returns early when either target dimension is zero or less, such as before the first real
     * measure. The label text is read here, so it should be set before the size change that
     * triggers this.
     */
    private void autoSizeText() {
        Timber.d("w: %d, h: %d", getWidth(), getHeight());
        final int w = getWidth() - getPaddingLeft() - getPaddingRight();

        if (w <= 0) return;

        final int h = (int) ((getHeight() - getPaddingTop() - getPaddingBottom()) * heightRatio);
        if (h <= 0) return;

        Timber.d("target w: %d, h: %d", w, h);

        // The bounds are from the default text size to a dimension resource. TextFit picks a size
        // between them that fits the box.
        int min = TextFit.defaultTextSizePx(getContext());
        Timber.d("min: %d", min);
        int max = getResources().getDimensionPixelSize(R.dimen.answers_words_max_size);
        Timber.d("max: %d", max);

        String text = labelText.getText().toString();
        Timber.d("text: %s", text);

        int size = TextFit.findTextSizeForBox(text, labelText.getPaint(), 1f, min, max, w, h);
        Timber.d("size: %d", size);

        // Sizes are in pixels, because the bounds come from pixel-based sources, so pixel units
        // avoid a second scaling.
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        correctText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public TextView getCorrectText() {
        return correctText;
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getLabelText() {
        return labelText;
    }
}
