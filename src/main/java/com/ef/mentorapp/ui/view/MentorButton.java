/*
 * Button that reads an optional mentorFont value from its XML attributes, matches it against three
 * font-name string resources and, on a match, applies the Roboto face loaded from the matching
 * asset file through TypefaceCache. Each constructor hands its attributes to initFromAttributes
 * once the platform Button has been built.
 */
package com.ef.mentorapp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.ef.mentorapp.R;
import com.ef.mentorapp.util.TypefaceCache;

public class MentorButton extends Button {
    public MentorButton(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    public MentorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public MentorButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MentorButton);
        String fontName = attributes.getString(R.styleable.MentorButton_mentorFont);

        Typeface typeface = loadTypeface(context, fontName);
        // A null result, from a missing, empty or unrecognised name, leaves the Button's own
        // typeface in place.
        if (typeface != null) {
            setTypeface(typeface);
        }

        // Recycled only after the font name has been read; the TypedArray must not be used
        // afterwards.
        attributes.recycle();
    }

    private Typeface loadTypeface(Context context, String fontName) {
        Typeface typeface = null;
        // TextUtils.isEmpty is true for null as well as zero-length text, so an absent attribute
        // never reaches the equals calls.
        if (!TextUtils.isEmpty(fontName)) {
            // The match is an exact, case-sensitive comparison with the resource text, so the XML
            // value must equal it character for character.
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
}
