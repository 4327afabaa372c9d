/*
 * Exposes a single static init entry point that takes an Android Context.
 */
package com.ef.mentorapp.startup;

import android.content.Context;

public class StartupHelper {
    public static void init(final Context context) {
    }
}
