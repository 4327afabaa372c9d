/*
 * Reports user activity to Flurry and copies each event to the Timber verbose log. The activity
 * covered is dictionary lookups, practice and test sessions, and study notifications. Every public
 * method builds a fresh string map, fills the shared connectivity and student level fields through
 * putCommonParams, and adds its own fields. It then hands the same event name to FlurryAgent and
 * to sendAnalytics. Session start and end calls form a Flurry timed event, so each end call
 * belongs after the start call of the same kind.
 */
package com.ef.mentorapp.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class AnalyticsLogger {

    private final DictionarySettings userPreferences;
    private final Context context;

    public AnalyticsLogger(Context context, DictionarySettings userPreferences) {
        this.context = context;
        this.userPreferences = userPreferences;
    }

    /**
     * Sends the same fields as logSubsequentWordFound; only the event name tells a first match
     * from a later one.
     */
    public void logWordFound(String word, String query, int numberOfResults) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(params);
        params.put("word", word);
        params.put("query", query);
        // Concatenation with an empty string turns the count into decimal text, for example 3
        // becomes "3".
        params.put("numberOfResults", "" + numberOfResults);
        FlurryAgent.logEvent("wordFound", params);
        sendAnalytics("wordFound", params, false);
    }

    public void logSubsequentWordFound(String word, String query, int numberOfResults) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(params);
        params.put("word", word);
        params.put("query", query);
        params.put("numberOfResults", "" + numberOfResults);
        FlurryAgent.logEvent("subsequentWordFound", params);
        sendAnalytics("subsequentWordFound", params, false);
    }

    public void logNoWordsFound(String query, int numberOfResults) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(params);
        params.put("query", query);
        params.put("numberOfResults", "" + numberOfResults);
        FlurryAgent.logEvent("noWordsFound", params);
        sendAnalytics("noWordsFound", params, false);
    }

    public void logPracticeSessionStart(int numberOfActivities) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(params);
        // The start reports getNextSessionNumber while the end methods report getSessionNumber, so
        // both events carry the same number only if DictionarySettings keeps those two values in
        // step.
        params.put("sessionNumber", Integer.toString(userPreferences.getNextSessionNumber()));
        params.put("numberOfActivities", "" + numberOfActivities);
        // Passing true opens a Flurry timed event that stays open until endTimedEvent is called
        // with the same name in logPracticeSessionEnd.
        FlurryAgent.logEvent("practiceSession", params, true);
        sendAnalytics("practiceSession", params, true);
    }

    public void logPracticeSessionEnd(int numberOfActivities, int percentageAnsweredCorrect, float timeTaken) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(params);
        params.put("sessionNumber", Integer.toString(userPreferences.getSessionNumber()));
        params.put("numberOfActivities", "" + numberOfActivities);
        // Both scores are cut down to a multiple of ten: 47 percent is logged as "40", and a
        // timeTaken of 59.9 is first truncated to 59 by the int cast, then logged as "50".
        params.put("percentageAnsweredCorrect", "" + roundToTen(percentageAnsweredCorrect));
        params.put("timeTaken", "" + roundToTen((int) timeTaken));
        // Closes the timed event opened by logPracticeSessionStart, so the name must match
        // exactly; the end parameters travel with it.
        FlurryAgent.endTimedEvent("practiceSession", params);
        sendAnalytics("practiceSession", params, false);
    }

    public void logTestSessionStart(int numberOfActivities) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(params);
        params.put("sessionNumber", Integer.toString(userPreferences.getNextSessionNumber()));
        params.put("numberOfActivities", "" + numberOfActivities);
        FlurryAgent.logEvent("testSession", params, true);
        sendAnalytics("testSession", params, true);
    }

    public void logTestSessionEnd(int numberOfActivities, int percentageAnsweredCorrect, float timeTaken) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(params);
        params.put("sessionNumber", Integer.toString(userPreferences.getSessionNumber()));
        params.put("numberOfActivities", "" + numberOfActivities);
        params.put("percentageAnsweredCorrect", "" + roundToTen(percentageAnsweredCorrect));
        params.put("timeTaken", "" + roundToTen((int) timeTaken));
        // Closes the testSession timed event; sendAnalytics gets false here, so the log marks it
        // as a plain call.
        FlurryAgent.endTimedEvent("testSession", params);
        sendAnalytics("testSession", params, false);
    }

    public void logCallToStudyNotificationReceived(String type) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(params);
        params.put("type", type);
        FlurryAgent.logEvent("callToStudyNotificationReceived", params);
        sendAnalytics("callToStudyNotificationReceived", params, false);
    }

    public void logCallToStudyNotificationActedOn(String type) {
        Map<String, String> params = new HashMap<>();
        putCommonParams(params);
        params.put("type", type);
        FlurryAgent.logEvent("callToStudyNotificationActedOn", params);
        sendAnalytics("callToStudyNotificationActedOn", params, false);
    }

    /**
     * Runs before the event-specific puts, so an event key equal to "connectivity" or
     * "studentLevel" would replace these; none of the events here use those keys.
     */
    private void putCommonParams(Map<String, String> params) {
        params.put("connectivity", getConnectivityType());
        params.put("studentLevel", Integer.toString(userPreferences.getStudentLevel()));
    }

    /**
     * Returns "wifi" or "cellular" for a connected network of that type and "none" for any other
     * connected type. It returns "unknown" when there is no active network or it is not connected.
     */
    private String getConnectivityType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        String connectivityType;
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                connectivityType = "wifi";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                connectivityType = "cellular";
            } else {
                connectivityType = "none";
            }
        } else {
            connectivityType = "unknown";
        }
        return connectivityType;
    }

    /**
     * Writes only to the Timber verbose log; timedCall only changes the header line, and
     * parameters come out in HashMap iteration order, which is unspecified.
     */
    private void sendAnalytics(String event, Map<String, String> params, boolean timedCall) {
        Timber.v("////////////////////////////////////////////////");
        if (timedCall) {
            Timber.v("////////// Analytics timed call: " + event);
        } else {
            Timber.v("////////// Analytics call: " + event);
        }
        for (String param : params.keySet()) {
            Timber.v("//param " + param + ": " + params.get(param));
        }
        Timber.v("////////////////////////////////////////////////");
    }

    /**
     * Integer division drops the remainder toward zero: 99 gives 90, 5 gives 0, and -15 gives -10.
     */
    private int roundToTen(int value) {
        return (value / 10) * 10;
    }

}
