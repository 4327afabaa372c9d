// Stand-in for HockeyApp's CrashManagerListener (the crash-report options an app overrides).
package net.hockeyapp.android;

public abstract class CrashManagerListener {

    public boolean shouldAutoUploadCrashes() {
        return false;
    }
}
