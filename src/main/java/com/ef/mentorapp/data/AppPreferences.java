/*
 * Reads the dialect setting from the default shared preferences, using a key taken from string
 * resources, and reads an integer stored under can_see_explicit from a private "debug" preferences
 * file.
 */
package com.ef.mentorapp.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ef.mentorapp.R;

public class AppPreferences {

    private final SharedPreferences defaultPrefs;
    private final SharedPreferences debugPrefs;
    private final String dialectKey;

    public AppPreferences(final Context context) {
        dialectKey = context.getString(R.string.settings_dialect_key);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        debugPrefs = context.getSharedPreferences("debug", Context.MODE_PRIVATE);
    }

    public boolean isUkDialect() {
        // The match ignores case, so "UK" also counts; an unset dialect reads as "" and gives
        // false.
        return "uk".equalsIgnoreCase(getDialect());
    }

    public String getDialect() {
        return defaultPrefs.getString(dialectKey, "");
    }

    public int getExplicitAccess() {
        // Comes from the separate "debug" file, not the default preferences; it is 0 when the key
        // was never written.
        return debugPrefs.getInt("can_see_explicit", 0);
    }
}
