// Stand-in for HockeyApp's CrashManager: crashes are kept as files in the app's files directory
// (there is no crash service to send them to).
package net.hockeyapp.android;

import android.content.Context;

import java.io.File;

public class CrashManager {

    /**
     * Sets where crash reports go and installs the handler that saves an uncaught exception before
     * the previous handler runs.
     */
    public static void register(Context context, String appIdentifier, CrashManagerListener listener) {
        // The app identifier is ignored, and nothing is ever sent, unlike HockeyApp, which uploads
        // saved reports.
        ExceptionHandler.directory = new File(context.getFilesDir(), "crashes");
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(current, listener));
        }
    }
}
