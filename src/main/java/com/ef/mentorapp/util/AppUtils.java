package com.ef.mentorapp.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ef.mentorapp.R;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AppUtils {
    
    // Defining the format of the date.
    public static final DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss Z")
                                                                       .withLocale(Locale.UK).withZoneUTC();
    
    /**
     * Returns the current UTC date as a string.
     * @return String denoting the current date.
     */
    public static String formatNow() {
        // Second precision only; milliseconds are dropped by the pattern.
        return DATE_FORMAT.print(new DateTime(DateTimeZone.UTC));
    }
    
    /**
     * Returns the current UTC DateTime object.
     * @return DateTime denoting the current date.
     */
    public static DateTime parseNow() {
        // Round-trips through the formatter, so the result is the current UTC time truncated to
        // whole seconds.
        return DATE_FORMAT.parseDateTime(formatNow());
    }

    /**
     * Hides the soft keyboard for the specified activity.
     * @param activity is the activity in which to hide the keyboard in.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity!=null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();

            // With no focused view there is no window token, so the keyboard is left as it is.
            if (view != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the soft keyboard for the specified activity.
     * @param context is the activity in which to hide the keyboard in.
     * @param v The currently focused view, which would like to receive soft keyboard input.
     */
    public static void hideKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view inside v supplies the token; if nothing in v has focus the keyboard is
        // not hidden.
        View focusedView = v.findFocus();

        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard.
     * @param context is the activity in which to show the keyboard in.
     * @param v The currently focused view, which would like to receive soft keyboard input.
     */
    public static void showKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Focus must be requested first; showSoftInput acts only on a view that can take input
        // focus.
        v.requestFocus();
        imm.showSoftInput(v, 0);
    }

    /**
     * Creates a progress drawable which is filled with a color.
     * @param color is the fill color.
     * @return The layered drawable with the clipped color drawable as its progress layer.
     */
    public static Drawable createColorBackground(int color) {
        ShapeDrawable backDrawable = new ShapeDrawable();
        backDrawable.getPaint().setStyle(Paint.Style.FILL);
        backDrawable.getPaint().setColor(color);

        // Clipping from the left horizontally means the fill grows left to right with the drawable
        // level.
        ClipDrawable progressDrawable = new ClipDrawable(backDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable layer = new LayerDrawable(new Drawable[] { progressDrawable });
        // The progress id lets a ProgressBar find the layer to clip by its level.
        layer.setId(0, android.R.id.progress);

        return layer;
    }

    public static float dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // For example, 16 dp on a density-2.0 screen gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * Matching ignores case; an unknown or null value returns an empty string.
     */
    public static String getPartOfSpeechName(Context context, String partOfSpeech) {
        String posStr = "";
        if ("Symbol".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_symbol);
        } else if ("Phrasal Verb".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_phrasal_verb);
        } else if ("Definite Article".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_definite_article);
        } else if ("Suffix".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_suffix);
        } else if ("Pronoun".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_pronoun);
        } else if ("Auxiliary Verb".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_auxiliary_verb);
        } else if ("Prefix".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_prefix);
        } else if ("Ordinal Number".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_ordinal_number);
        } else if ("Abbreviation".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbreviation);
        } else if ("Idiom".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_idiom);
        } else if ("Conjunction".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_conjunction);
        } else if ("Indefinite Article".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_indefinite_article);
        } else if ("Noun".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_noun);
        } else if ("Modal Verb".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_modal_verb);
        } else if ("Number".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_number);
        } else if ("Determinative".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_determinative);
        } else if ("Verb".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_verb);
        } else if ("Adverb".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_adverb);
        } else if ("Linking Verb".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_linking_verb);
        } else if ("Combined Form".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_combined_form);
        } else if ("Infinitive Marker".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_infinitive_marker);
        } else if ("Shortened Form".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_shortened_form);
        } else if ("Collocation".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_collocation);
        } else if ("Adjective".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_adjective);
        } else if ("Interjection".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_interjection);
        } else if ("Preposition".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_preposition);
        }
        return posStr;
    }

    /**
     * Same labels as getPartOfSpeechName but using the abbreviation strings; unknown or null
     * values return an empty string.
     */
    public static String getPartOfSpeechAbbr(Context context, String partOfSpeech) {
        String posStr = "";
        if ("Symbol".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_symbol);
        } else if ("Phrasal Verb".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_phrasal_verb);
        } else if ("Definite Article".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_definite_article);
        } else if ("Suffix".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_suffix);
        } else if ("Pronoun".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_pronoun);
        } else if ("Auxiliary Verb".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_auxiliary_verb);
        } else if ("Prefix".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_prefix);
        } else if ("Ordinal Number".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_ordinal_number);
        } else if ("Abbreviation".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_abbreviation);
        } else if ("Idiom".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_idiom);
        } else if ("Conjunction".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_conjunction);
        } else if ("Indefinite Article".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_indefinite_article);
        } else if ("Noun".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_noun);
        } else if ("Modal Verb".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_modal_verb);
        } else if ("Number".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_number);
        } else if ("Determinative".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_determinative);
        } else if ("Verb".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_verb);
        } else if ("Adverb".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_adverb);
        } else if ("Linking Verb".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_linking_verb);
        } else if ("Combined Form".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_combined_form);
        } else if ("Infinitive Marker".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_infinitive_marker);
        } else if ("Shortened Form".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_shortened_form);
        } else if ("Collocation".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_collocation);
        } else if ("Adjective".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_adjective);
        } else if ("Interjection".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_interjection);
        } else if ("Preposition".equalsIgnoreCase(partOfSpeech)) {
            posStr = context.getString(R.string.pos_abbr_preposition);
        }
        return posStr;
    }
    /**
     * Returns true if the device language is a Right to Left language.
     *
     * @return true if the device language is a Right to Left language.
     */
    public static boolean isDeviceRtl() {
        return isRtl(Locale.getDefault());
    }

    /**
     * Returns true if the provided language is a Right to Left language.
     * @param locale The locale to check
     * @return true if the provided language is a Right to Left language.
     */
    public static boolean isRtl(Locale locale){
        // Judges direction only by the first character of the locale's display name, rendered in
        // that locale itself. An empty display name would throw.
        final int directionality = Character.getDirectionality(locale.getDisplayName(locale).charAt(0));

        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }
}
