package com.ef.mentorapp.gcm;

import com.ef.mentorapp.MentorApp;
import com.google.android.gms.iid.InstanceIDListenerService;

import rx.i_2;

public class MentorInstanceIDListenerService extends InstanceIDListenerService {

    GcmTokenRegistrar tokenRegistrar;

    @Override
    public void onCreate() {
        // Same injection pattern as the GCM listener, and it must run before onTokenRefresh uses
        // tokenRegistrar.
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
        // The subscription result is not kept, so nothing cancels it if the service stops.
        tokenRegistrar.register().b(new i_2<Boolean>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable error) {
                e.a.a_2.b(error, "Cannot reset a new token");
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
