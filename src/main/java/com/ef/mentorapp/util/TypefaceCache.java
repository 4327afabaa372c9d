package com.ef.mentorapp.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Cache for storing typefaces.
 * 
 */
public class TypefaceCache {

	/**
	 * Keyed by asset path; a plain HashMap, so concurrent callers are not synchronized.
	 */
	private static HashMap<String, Typeface> cache = new HashMap<>();

	public static Typeface loadTypeface(String file, Context context) {
		// A cached entry is never null, so null here always means not yet loaded.
		Typeface typeface = cache.get(file);
		if (typeface == null) {
			try {
				typeface = Typeface.createFromAsset(context.getAssets(), file);
				cache.put(file, typeface);
			} catch (Exception ex) {
				// don't store the typeface; we'll try to lookup again next time
			}
		}
		// Returns null when the asset could not be loaded, so callers must handle null.
		return typeface;
	}
}
