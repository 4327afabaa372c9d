package com.ef.mentorapp.gcm;

import android.text.TextUtils;

import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.R;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.model.retrofit.login.Device;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Util class to register GCM token.
 * Usage: call method {@link #register()}
 */
public class GcmTokenRegistrar {

    /**
     * serverUrlProvider supplies the API service, and dictionarySettings stores the cached GCM token.
     */
    private final MentorApp app;
    private final ServerUrlProvider serverUrlProvider;
    private final DictionarySettings dictionarySettings;

    public GcmTokenRegistrar(MentorApp app,
                             ServerUrlProvider serverUrlProvider,
                             DictionarySettings dictionarySettings) {
        this.app = app;
        this.serverUrlProvider = serverUrlProvider;
        this.dictionarySettings = dictionarySettings;
    }

    /**
     * Prepares device GCM token and sends it to the server.
     *
     * @return observable that emits true if all registered successfully
     */
    public Observable<Boolean> register() {
        // The stored token is the one being replaced, so it is dropped and a new one fetched. The
        // device is sent only once a token is available; otherwise this emits false.
        dictionarySettings.setGcmToken(null);
        return getTokenObservable().flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override public Observable<Boolean> call(Boolean available) {
                return available ? registerDeviceObservable() : Observable.just(false);
            }
        });
    }

    /**
     * Fetches GCM token from remote server unless one is already stored.
     *
     * @return emits true if a token is available
     */
    public Observable<Boolean> getTokenObservable() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override public Boolean call() throws Exception {
                GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
                boolean isPlayServiceAvailable = googleAPI.isGooglePlayServicesAvailable(app) == ConnectionResult.SUCCESS;
                // Without Play Services it emits false and never calls InstanceID.
                if (!isPlayServiceAvailable) {
                    return false;
                }
                String gcmToken = dictionarySettings.getGcmToken();
                // A token that is already stored is reused and no network fetch happens.
                if (!TextUtils.isEmpty(gcmToken)) {
                    return true;
                }

                InstanceID instanceID = InstanceID.getInstance(app);
                String senderID = app.getString(R.string.gcm_defaultSenderId);
                String gcmScope = GoogleCloudMessaging.INSTANCE_ID_SCOPE;

                // This call blocks on the network, so the observable must be subscribed off the
                // main thread.
                String token = instanceID.getToken(senderID, gcmScope, null);
                if (TextUtils.isEmpty(token)) {
                    return false;
                }
                // Stored only when non-empty, so a failed fetch leaves the cached token empty.
                dictionarySettings.setGcmToken(token);
                return true;
            }
        });
    }

    /**
     * Emits true whenever the API call returns without throwing, even when the stored token is
     * empty.
     */
    public Observable<Boolean> registerDeviceObservable() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override public Boolean call() throws Exception {
                return sendRegistration();
            }

            private Boolean sendRegistration() throws Exception {
                Device device = new Device("android", dictionarySettings.getGcmToken());
                serverUrlProvider.getApiService().registerDevice(device).toBlocking().first();
                return true;
            }
        });
    }
}
