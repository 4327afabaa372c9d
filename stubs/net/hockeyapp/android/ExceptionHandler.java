// Stand-in for HockeyApp's ExceptionHandler: saves a crash report (the stack trace) to a file.
package net.hockeyapp.android;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.UUID;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Set by CrashManager.register; until then reports are not kept.
     */
    static File directory;

    private final Thread.UncaughtExceptionHandler previous;
    private final CrashManagerListener listener;

    ExceptionHandler(Thread.UncaughtExceptionHandler previous, CrashManagerListener listener) {
        this.previous = previous;
        this.listener = listener;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        saveException(exception, thread, listener);
        if (previous != null) {
            previous.uncaughtException(thread, exception);
        }
    }

    /**
     * Writes only the date, thread and stack trace and ignores the listener, unlike HockeyApp's
     * version, which also records app and device details and the listener's description.
     */
    public static void saveException(Throwable exception, Thread thread, CrashManagerListener listener) {
        if (directory == null || (!directory.isDirectory() && !directory.mkdirs())) {
            return;
        }
        File report = new File(directory, UUID.randomUUID().toString() + ".stacktrace");
        try {
            PrintWriter writer = new PrintWriter(new FileWriter(report));
            writer.println("Date: " + new Date());
            writer.println("Thread: " + (thread != null ? thread.getName() : ""));
            writer.println();
            exception.printStackTrace(writer);
            writer.close();
        } catch (IOException e) {
            report.delete();
        }
    }
}
