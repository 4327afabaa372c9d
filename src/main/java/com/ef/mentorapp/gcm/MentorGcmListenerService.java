/*
 * Handles incoming GCM push messages according to their action key. A sync message schedules a
 * full sync through the injected repository. A study message posts a notification that takes its
 * title and text from the message, opens ProxyActivity on the home deep link, and is then logged
 * as an analytics event. Messages with any other action are only logged.
 */
package com.ef.mentorapp.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.R;
import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.ui.activities.ProxyActivity;
import com.google.android.gms.gcm.GcmListenerService;

public class MentorGcmListenerService extends GcmListenerService {

    UserRepository syncManager;

    AnalyticsLogger analyticsLogger;

    @Override
    public void onCreate() {
        // The fields are injected from the app component right after the base setup, so they are
        // set before any message is handled.
        super.onCreate();
        ((MentorApp) getApplication()).getAppComponent().inject(this);
    }
    /**
     * Called when message is received.
     *
     * @param from The sender ID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        timber.log.Timber.i("onMessageReceived, from: %s, data: %s ", from, data.toString());
        String action = data.getString("action");
        // The literal comes first in the comparison, so a message with no action key falls through
        // without throwing.
        if ("sync".equals(action)) {
            syncManager.scheduleSyncAll("GCM");
        } else if ("study".equals(action)) {
            Intent intent = new Intent(this, ProxyActivity.class);
            intent.putExtra("notificationType", "generic");
            intent.setData(Uri.parse("efwords:///home"));
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
            // extras each time.
            PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(this)
                    .setContentIntent(pIntent)
                    .setContentTitle(data.getString("title"))
                    .setContentText(data.getString("message"))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setAutoCancel(true)
                    .build();
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The fixed ID 1 means a newer study notification replaces the one already shown.
            mNotifyMgr.notify(1, notification);

            analyticsLogger.logCallToStudyNotificationReceived("generic");
        }
    }
}
