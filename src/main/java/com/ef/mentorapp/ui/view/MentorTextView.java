/*
 * TextView that applies the same mentorFont typeface lookup as MentorButton and can shrink its
 * text to fit. Once setAutoFit(true) is called, every text change and every layout pass whose
 * bounds changed picks a pixel size between 12dp and the size the view had at construction, using
 * TextFit. The search is width-only when maxLines is 1 and otherwise runs against the padded
 * content box. Auto-fit is off by default, so a plain instance behaves like a TextView with a
 * custom font.
 */
package com.ef.mentorapp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ef.mentorapp.R;
import com.ef.mentorapp.util.TypefaceCache;

public class MentorTextView extends TextView {

    /**
     * Lower bound for auto-fit in pixels: 12dp converted with the display density.
     */
    private int minTextSize;
    /**
     * Upper bound for auto-fit, the text size at construction truncated to whole pixels;
     * setTextSize does not update it, so each fit searches the same range.
     */
    private int maxTextSize;
    private boolean autoFit;

    public MentorTextView(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public MentorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public MentorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MentorTextView);
        String fontName = attributes.getString(R.styleable.MentorTextView_mentorFont);

        Typeface typeface = loadTypeface(context, fontName);
        if (typeface != null) {
            setTypeface(typeface);
        }

        attributes.recycle();

        // If the declared text size is below 12dp, max is not above min and every fit sets the
        // text to minTextSize.
        minTextSize = TextFit.defaultTextSizePx(context);
        maxTextSize = (int) getTextSize();
        autoFit = false;
    }

    private Typeface loadTypeface(Context context, String fontName) {
        Typeface typeface = null;
        if (!TextUtils.isEmpty(fontName)) {
            if (fontName.equals(context.getString(R.string.font_name_roboto_medium))) {
                typeface = TypefaceCache.loadTypeface("Roboto-Medium.ttf", context);
            } else if (fontName.equals(context.getString(R.string.font_name_roboto_light_italic))) {
                typeface = TypefaceCache.loadTypeface("Roboto-LightItalic.ttf", context);
            } else if(fontName.equals(context.getString(R.string.font_name_roboto_regular))) {
                typeface = TypefaceCache.loadTypeface("Roboto-Regular.ttf", context);
            }
        }

        return typeface;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refits only when the bounds moved, since the padded width and height are what the search
        // measures against.
        if (changed) {
            autoFitText();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Also runs from inside the TextView constructor, where autoFit still holds Java's default
        // false, so nothing is measured before the bounds are set.
        autoFitText();
    }

    private void autoFitText() {
        if (autoFit) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Before the first layout the width is 0, so fitting waits for onLayout.
            if (width > 0) {
                String text = getText().toString();
                TextPaint textPaint = getPaint();
                int textSize;
                if (getMaxLines() == 1) {
                    textSize = TextFit.findTextSizeForWidth(text, textPaint, 1f, minTextSize, maxTextSize, width);
                } else {
                    int height = getHeight() - getPaddingTop() - getPaddingBottom();
                    textSize = TextFit.findTextSizeForBox(text, textPaint, 1f, minTextSize, maxTextSize, width, height);
                }

                // A size change may request another layout, but onLayout refits only if the bounds
                // change.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    /**
     * Takes effect on the next text or bounds change; it does not refit at once.
     */
    public void setAutoFit(boolean autoFit) {
        this.autoFit = autoFit;
    }
}
