/*
 * Wraps HockeyApp crash reporting behind static calls. start registers the app id together with
 * one shared listener. reportException saves a caught exception, tagged with the calling thread,
 * through that same listener.
 */
package com.ef.mentorapp.util;

import android.app.Activity;
import android.content.Context;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.ExceptionHandler;

/**
 * A wrapper around the crash reporter (HockeyApp).
 */
public class CrashReporter {

    public static final String APP_ID = "YOUR_HOCKEYAPP_APP_ID";
    public static final CrashManagerListener crashListener = new CrashManagerListener() {
        @Override
        public boolean shouldAutoUploadCrashes() {
            // Returning true lets saved crash reports upload without first asking the user.
            return true;
        }
    };

    public static void start(Context context) {
        CrashManager.register(context, APP_ID, crashListener);
    }

    public static void checkForUpdates(Activity activity) {
    }

    public static void clearCrashState() {
    }

    public static void reportException(Exception ex) {
        ExceptionHandler.saveException(ex, Thread.currentThread(), crashListener);
    }
}
