/*
 * Routes an incoming intent to SplashActivity and closes itself without showing a layout. A
 * notificationType extra, when present, is logged through analyticsLogger first. A data URI whose
 * path equals /home, ignoring case, restarts the task at the splash screen, passing the tag query
 * parameter as an extra when it is non-empty; any other intent, including one with no data, brings
 * the existing task forward.
 */
package com.ef.mentorapp.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.ui.activities.base.BaseActivity;
import com.ef.mentorapp.ui.activities.splash.SplashActivity;

public class ProxyActivity extends BaseActivity {

    AnalyticsLogger analyticsLogger;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the analyticsLogger call below.
        getMentorApp().getAppComponent().inject(this);

        Intent intent = getIntent();

        Uri uri = intent.getData();
        timber.log.Timber.d("data %s", uri);

        String notificationType = intent.getStringExtra("notificationType");
        if (notificationType != null) {
            analyticsLogger.logCallToStudyNotificationActedOn(notificationType);
        }

        if (uri != null) {
            timber.log.Timber.d("scheme %s", uri.getScheme());
            timber.log.Timber.d("path %s", uri.getPath());
            timber.log.Timber.d("args %s", uri.getQuery());

            // Example: a URI with path /home and query tag=abc takes the tag branch with abc; a
            // path of /HOME also matches, while /home/ falls through to navigateToHomeScreen.
            if ("/home".equalsIgnoreCase(uri.getPath())) {
                String tagCode = uri.getQueryParameter("tag");

                if (!TextUtils.isEmpty(tagCode)) {
                    timber.log.Timber.d("Start new app to home screen, with tag code: %s", tagCode);
                    navigateToHomeScreenWithTagCode(tagCode);
                } else {
                    timber.log.Timber.d("Start new app to home screen");
                    restartToHomeScreen();
                }
                return;
            }
        }
        timber.log.Timber.d("Bring app back to front");
        navigateToHomeScreen();
    }

    private void navigateToHomeScreen() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        // With the launcher action and category, NEW_TASK plus RESET_TASK_IF_NEEDED brings an
        // existing task to the front instead of clearing it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
        finish();
    }

    private void restartToHomeScreen() {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the task, so the splash screen starts as its
        // only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void navigateToHomeScreenWithTagCode(String tagCode) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The tag travels under this key; whatever reads it must use the identical string.
        intent.putExtra("intent.key.tag.code", tagCode);
        startActivity(intent);
        finish();
    }
}
