/*
 * Re-registers the device when its InstanceID token changes by subscribing to the injected
 * registrar's register observable.
 */
package com.ef.mentorapp.gcm;

import com.ef.mentorapp.MentorApp;
import com.google.android.gms.iid.InstanceIDListenerService;

import rx.Subscriber;

public class MentorInstanceIDListenerService extends InstanceIDListenerService {

    GcmTokenRegistrar tokenRegistrar;

    @Override
    public void onCreate() {
        // The registrar is injected here, before any token refresh can be handled.
        super.onCreate();
        ((MentorApp) getApplicationContext()).getAppComponent().inject(this);
    }

    /**
     * Called when the InstanceID token is updated.
     * <p/>
     * Send and register server new available token.
     */
    @Override
    public void onTokenRefresh() {
        // No scheduler is given, so the registration runs on the calling thread. Errors are only
        // logged, and neither a true nor a false result is acted on.
        tokenRegistrar.register().subscribe(new Subscriber<Boolean>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable error) {
                timber.log.Timber.d(error, "Cannot reset a new token");
            }

            @Override public void onNext(Boolean success) {
                handleResult(success);
            }

            private void handleResult(Boolean success) {
                // The result is ignored.
            }
        });
    }
}
