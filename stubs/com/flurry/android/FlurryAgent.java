// Stand-in for the Flurry analytics agent: events are kept in a file in the app's files directory
// (there is no analytics service to send them to) and go to the device log when logging is on.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private static boolean logEnabled = true;
    private static String apiKey;
    private static File events;
    private static final Map<String, Long> timedEvents = new HashMap<>();

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static synchronized void init(Context context, String key) {
        apiKey = key;
        events = new File(context.getFilesDir(), "flurry-events.log");
        log("init " + context.getPackageName());
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        logEvent(eventId, parameters, false);
    }

    /**
     * A timed event stays open until endTimedEvent is called with the same name.
     */
    public static synchronized void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
        if (timed) {
            timedEvents.put(eventId, System.currentTimeMillis());
        }
        log("event " + eventId + (timed ? " (timed)" : "") + " " + parameters);
    }

    public static synchronized void endTimedEvent(String eventId, Map<String, String> parameters) {
        Long start = timedEvents.remove(eventId);
        log("end " + eventId + (start != null ? " after " + (System.currentTimeMillis() - start) + " ms" : "") + " " + parameters);
    }

    /**
     * One line per call, appended to the events file once init has run.
     */
    private static void log(String message) {
        if (apiKey == null) {
            return;
        }
        if (logEnabled) {
            Log.i(TAG, message);
        }
        // Unlike the real agent, which sends events to Flurry's service, this stub only appends
        // them to a local file.
        try (Writer out = new FileWriter(events, true)) {
            out.write(message + "\n");
        } catch (IOException e) {
            Log.w(TAG, "Cannot keep " + message, e);
        }
    }
}
