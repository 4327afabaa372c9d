/*
 * Coordinates the user's data between the local Realm store, the server API and app preferences.
 * That covers login, logout, full sync, pending word upload, event upload and language pack
 * download. Server work is built as RxJava observables joined with concatWith, so each step
 * subscribes only after the previous one completes and any error stops the rest. Jobs started
 * through runInBackground run on a new thread and share syncLock, so only one such job runs its
 * steps at a time. A connectivity receiver registered in the constructor keeps the connected flag
 * current and posts a ConnectivityChangeEvent on the default EventBus when it flips.
 */
package com.ef.mentorapp.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.data.model.realm.RealmEvent;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.data.model.retrofit.AddWord;
import com.ef.mentorapp.data.model.retrofit.Event;
import com.ef.mentorapp.data.model.retrofit.Settings;
import com.ef.mentorapp.data.model.retrofit.language_pack.LanguagePackResponse;
import com.ef.mentorapp.data.model.retrofit.login.Device;
import com.ef.mentorapp.data.model.retrofit.login.LoginRequest;
import com.ef.mentorapp.gcm.GcmTokenRegistrar;
import com.ef.mentorapp.model.ConnectivityChangeEvent;
import com.ef.mentorapp.util.AppUtils;
import com.google.common.io.Resources;

import timber.log.Timber;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class UserRepository {

    private final ServerUrlProvider apiProvider;
    private final AppPreferences languageSettings;
    private final AudioCache fileStore;
    private final GcmTokenRegistrar gcmTokenProvider;
    private final SessionManager sessionManager;
    private final SyncHandler wordSyncer;
    private final MentorApp app;
    private final DictionarySettings userPreferences;
    private final RealmConfiguration realmConfiguration;

    /**
     * Held by a background job from before its first step until its terminal event; see
     * runInBackground.
     */
    private final Lock syncLock = new ReentrantLock();

    public UserRepository(ServerUrlProvider apiProvider, RealmConfiguration realmConfiguration,
                          AudioCache fileStore, GcmTokenRegistrar gcmTokenProvider,
                          SessionManager sessionManager,
                          SyncHandler wordSyncer,
                          AppPreferences languageSettings,
                          MentorApp app,
                          DictionarySettings userPreferences) {
        this.apiProvider = apiProvider;
        this.realmConfiguration = realmConfiguration;
        this.fileStore = fileStore;
        this.gcmTokenProvider = gcmTokenProvider;
        this.sessionManager = sessionManager;
        this.wordSyncer = wordSyncer;
        this.languageSettings = languageSettings;
        this.app = app;
        this.userPreferences = userPreferences;

        // Registers the receiver once all collaborators are set, so connectivity is tracked from
        // construction on.
        registerConnectivityReceiver();
    }

    /**
     * Field initializers run before the constructor body, so this false is set first and then
     * overwritten by registerConnectivityReceiver with the real state.
     */
    private boolean connected = false;

    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean connected = isNetworkConnected();
                Timber.tag("CONN_CHANGE").d("onReceive, isSticky: %b, isConnected: %b", isInitialStickyBroadcast(), connected);

                // The sticky broadcast delivered at registration replays an earlier one, so it is
                // only logged and never compared.
                if (isInitialStickyBroadcast()) {
                    Timber.tag("CONN_CHANGE").d("Is initial sticky one");
                } else {
                    // Posts only on a real change, so two broadcasts in a row that both report
                    // connected give at most one event. The field is updated before posting so a
                    // subscriber calling isOnline on the posting thread sees the new value.
                    if (UserRepository.this.connected != connected) {
                        UserRepository.this.connected = connected;
                        EventBus.getDefault().post(new ConnectivityChangeEvent());
                    }
                }
            }
        }, filter);
        // Read after registerReceiver so the flag starts from the current state, since the sticky
        // broadcast is skipped.
        connected = isNetworkConnected();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Returns the cached flag rather than querying ConnectivityManager, so it reflects the last
     * non-sticky broadcast or the check made at construction.
     */
    public boolean isOnline() {
        return connected;
    }

    /**
     * Builds the settings on subscription, not when this method is called, so the dialect and
     * locale are read when the chain reaches this step. A blank dialect is left unset, and the
     * language is the locale's language code, such as "en". Each item the update call emits
     * becomes one true.
     */
    private Observable<Boolean> buildUpdateSettingsRequest() {
        return Observable.fromCallable(new Callable<Settings>() {
            @Override
            public Settings call() throws Exception {
                Settings settings = new Settings();
                String dialect = languageSettings.getDialect();
                if (!TextUtils.isEmpty(dialect)) {
                    settings.setDialect(dialect);
                }
                settings.setLanguage(Locale.getDefault().getLanguage());
                return settings;
            }
        }).flatMap(new Func1<Settings, Observable<Void>>() {
            @Override
            public Observable<Void> call(Settings settings) {
                return apiProvider.getApiService().updateSettings(settings);
            }
        }).flatMap(new Func1<Void, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Void aVoid) {
                return Observable.just(true);
            }
        });
    }

    /**
     * Uploads every stored RealmEvent, then deletes the uploaded ones. The Realm is closed before
     * the network call and the events are copied into plain Event objects, so the list can travel
     * on to the request. An empty store still produces one sendEvents call with an empty list.
     */
    private Observable<Boolean> postEvents() {
        return Observable.create(new Observable.OnSubscribe<List<Event>>() {
            @Override
            public void call(Subscriber<? super List<Event>> sub) {
                Timber.d("postEvents()");

                Realm realm = null;

                List<Event> eventList = new ArrayList<>();

                try {
                    realm = Realm.getInstance(realmConfiguration);

                    for (RealmEvent realmEvent : realm.where(RealmEvent.class).findAll()) {
                        eventList.add(Event.from(realmEvent));
                    }
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }

                sub.onNext(eventList);
                sub.onCompleted();
            }
        }).flatMap(new Func1<List<Event>, Observable<Void>>() {
            @Override
            public Observable<Void> call(List<Event> eventList) {
                return apiProvider.getApiService().sendEvents(eventList);
            }
        }, new Func2<List<Event>, Void, List<Event>>() {
            @Override
            public List<Event> call(List<Event> eventList, Void aVoid) {
                return eventList;
            }
        }).flatMap(new Func1<List<Event>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<Event> eventList) {
                // Deletion matches by uuid against the sent list, so events stored after the first
                // step read the store stay for the next sync. If sendEvents fails, this step never
                // runs and all events are kept.
                Realm realm = null;

                try {
                    realm = Realm.getInstance(realmConfiguration);

                    // Remove the events that the server accepted, those still stored (a log out
                    // may have cleared them meanwhile)
                    realm.beginTransaction();
                    for (Event event : eventList) {
                        RealmEvent stored = realm.where(RealmEvent.class).equalTo("uuid", event.getUuid()).findFirst();
                        if (stored != null) {
                            stored.deleteFromRealm();
                        }
                    }
                    realm.commitTransaction();
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
                return Observable.just(true);
            }
        });
    }

    /**
     * The order matters. performLogin reads the push token that getTokenObservable stores, so
     * registration must come first.
     */
    public Observable<Boolean> login(String username, String password) {
        // concatWith subscribes to performLogin only after updateServer completes, and the
        // callable inside performLogin runs only then, so building its Observable here does not
        // read the token early. A failure in any step ends the chain with onError.
        return gcmTokenProvider.getTokenObservable()
                .concatWith(apiProvider.updateServer())
                .concatWith(performLogin(username, password));
    }

    private Observable<Boolean> performLogin(final String username, final String password) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String token = userPreferences.getGcmToken();
                Device device = null;
                if (!TextUtils.isEmpty(token)) {
                    device = new Device("android", token);
                }
                LoginRequest loginReq = new LoginRequest.Builder()
                        .username(username)
                        .password(password)
                        .device(device)
                        .build();
                // Blocks the subscribing thread until the response arrives; the item is the whole
                // Response, so HTTP errors show up here as a status code rather than as an
                // exception.
                Response<?> response = apiProvider.getApiService().login(loginReq).toBlocking().first();
                Timber.d("LoginRx, res code: %d, isSuccessful: %b", response.code(), response.isSuccessful());
                if (response.isSuccessful()) {
                    // OkHttp's Headers.get returns a single value, so when several Set-Cookie
                    // headers arrive only one is stored; an empty or missing header keeps the
                    // previous cookie.
                    String cookie = response.headers().get("Set-Cookie");
                    if (!TextUtils.isEmpty(cookie)) {
                        userPreferences.setCookie(cookie);
                    }
                    return true;
                }

                // Any unsuccessful code, for example 401, ends the observable with onError
                // carrying "/login not successful, code: 401".
                throw new IOException("/login not successful, code: " + response.code());
            }
        });
    }

    /**
     * Steps run strictly in order: updateServer, settings, events, pending words, word sync,
     * session generation, then the language pack. An error in one skips all later steps. The last
     * step only schedules the pack download, so syncAll can complete before the pack is installed.
     */
    public Observable<Boolean> syncAll(String updateTokenSuffix) {
        return apiProvider.updateServer()
                .concatWith(buildUpdateSettingsRequest())
                .concatWith(postEvents())
                .concatWith(sendPendingWords())
                .concatWith(wordSyncer.sync(updateTokenSuffix))
                .concatWith(sessionManager.generateSessionInBackground())
                .concatWith(updateLanguagePack());
    }

    /**
     * Local data is cleared only after the server logout emits; if the logout request fails,
     * clearUserData never runs and the local store is untouched.
     */
    public Observable<Boolean> logout() {
        return apiProvider.getApiService().logout()
                .flatMap(new Func1<Void, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Void aVoid) {
                        Timber.d("After /logout");
                        return clearUserData();
                    }
                });
    }

    /**
     * deleteAll removes every object of every model in this Realm, including queued RealmEvents
     * and SenseKnowledge entries awaiting sync. Preferences such as the cookie are not changed
     * here, and executeTransaction cancels the transaction if execute throws.
     */
    public Observable<Boolean> clearUserData() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Timber.d("Clear all user data");
                Realm realm = null;
                try {
                    realm = Realm.getInstance(realmConfiguration);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.deleteAll();
                        }
                    });
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Turns each SenseKnowledge with a pending sync into one AddWord, "add" when active and
     * "remove" otherwise, and sends them all in a single addWords request.
     */
    private Observable<Boolean> sendPendingWords() {
        return Observable.create(new Observable.OnSubscribe<List<AddWord>>() {
            @Override
            public void call(Subscriber<? super List<AddWord>> subscriber) {
                Realm realm = null;
                List<AddWord> addWordList = new ArrayList<>();

                try {
                    realm = Realm.getInstance(realmConfiguration);
                    for (SenseKnowledge sk : realm.where(SenseKnowledge.class).findAll()) {
                        if (!sk.isSyncNeeded()) {
                            continue;
                        }

                        if (sk.isActive()) {
                            addWordList.add(new AddWord("sense", sk.getSenseUuid(), "add"));
                        } else {
                            addWordList.add(new AddWord("sense", sk.getSenseUuid(), "remove"));
                        }


                    }
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                }

                // Nothing is emitted when there is nothing to send
                if (addWordList.size() != 0) {
                    subscriber.onNext(addWordList);
                }
                // Completing without an item means addWords is not called and this step emits no
                // true, which concatWith treats as a normal finish.
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<List<AddWord>, Observable<Void>>() {
            @Override
            public Observable<Void> call(List<AddWord> addWords) {
                return apiProvider.getApiService().addWords(addWords);
            }
        }).flatMap(new Func1<Void, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Void aVoid) {
                Timber.d("Words sent, time: " + AppUtils.formatNow());
                return Observable.just(true);
            }
        });
    }

    public boolean hasLocalFile(String url) {
        return fileStore.isCached(url);
    }

    public InputStream openLocalFile(String url) throws IOException {
        return fileStore.openStream(url);
    }

    public boolean isUkDialect() {
        return languageSettings.isUkDialect();
    }

    private Observable<Boolean> downloadLanguagePack() {
        final String language = Locale.getDefault().getLanguage();

        // Requests the pack for the device's language code with "realm2" as the second argument;
        // the emitted boolean is installLanguagePack's result, true only when a new file was
        // saved.
        return apiProvider.getApiService().getLanguagePack(language, "realm2", null)
                .flatMap(new Func1<LanguagePackResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(LanguagePackResponse languagePackResponse) {
                        Realm realm = null;
                        boolean res = false;

                        try {
                            realm = Realm.getInstance(realmConfiguration);
                            res = installLanguagePack(realm, languagePackResponse);
                        } finally {
                            if (realm != null) {
                                realm.close();
                            }
                        }
                        return Observable.just(res);
                    }
                });
    }

    private boolean installLanguagePack(Realm realm, LanguagePackResponse languagePackResponse) {
        int serial = userPreferences.getLanguagePackSerial();
        String currentLanguage = userPreferences.getLanguagePackLanguage();

        // Skips when both the language, compared ignoring case, and the serial match. Stored "EN"
        // with serial 3 against a response of "en" and 3 returns false, while serial 4 goes on to
        // download.
        if ((currentLanguage != null && currentLanguage.equalsIgnoreCase(languagePackResponse.getLanguage())) && serial == languagePackResponse.getSerial()) {
            Timber.i("Languages and serials are the same, language: %s, serial: %d", currentLanguage, serial);
            return false;
        }

        String mediaUrl = apiProvider.getMediaUrl();
        if (TextUtils.isEmpty(mediaUrl)) {
            Timber.w("No media url");
            return false;
        }

        // The file name is the last path segment of the joined url, so a uri ending in
        // packs/en_4.realm is saved as en_4.realm in the app's files directory.
        String fileUrl = mediaUrl + languagePackResponse.getUri();
        String fileName = org.apache.commons.io.FilenameUtils.getName(fileUrl);

        File outputFile = new File(app.getFilesDir(), fileName);

        FileOutputStream fos = null;
        try {
            // An existing file with the same name counts as already installed and returns false
            // without touching the stored preferences.
            if (outputFile.exists()) {
                Timber.w("The translation file is already downloaded");
                return false;
            }

            outputFile.createNewFile();
            fos = new FileOutputStream(outputFile);
            URL url = new URL(fileUrl);
            Resources.asByteSource(url).copyTo(fos);
        } catch (IOException e) {
            Timber.v(e, "Download %s failed", fileUrl);
            // A failed download removes the partial file so the exists check above does not treat
            // it as complete next time.
            outputFile.delete();
            return false;
        } finally {
            // Flush and close errors are ignored, so a failed close still leads on to the install
            // steps below.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        // Replace the previously installed pack
        String previousFileName = userPreferences.getLanguagePackFileName();
        // The old file is deleted only after the new one is saved, and it cannot be the new file
        // because an equal name returns early above.
        if (!TextUtils.isEmpty(previousFileName)) {
            File previousFile = new File(app.getFilesDir(), previousFileName);
            previousFile.delete();
        }
        // Stores the new name, language and serial together; the comparison at the top of this
        // method reads them on the next run.
        userPreferences.setLanguagePack(fileName, languagePackResponse.getLanguage(), languagePackResponse.getSerial());

        return true;
    }

    public void scheduleSyncAll(String token) {
        Timber.i("Schedule sync all: " + token);
        if (!userPreferences.isLoggedIn()) {
            Timber.d("User has not logged in yet");
        } else {
            // A random UUID is appended so repeated calls with the same token pass different
            // suffixes to wordSyncer.sync.
            runInBackground(syncAll(token + UUID.randomUUID().toString()));
        }
    }

    public void scheduleSessionGeneration() {
        runInBackground(sessionManager.generateSessionInBackground());
    }

    /**
     * Uses the cached connectivity flag and sends only pending words, not the full sync.
     */
    public void syncIfOnline() {
        if (isOnline()) {
            runInBackground(sendPendingWords());
        }
    }

    private Observable<Boolean> updateLanguagePack() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The download runs as its own background job
                runInBackground(downloadLanguagePack());
                // Returns at once. When this chain itself runs through runInBackground, the nested
                // job waits on syncLock, which that chain holds, so the download starts only after
                // the chain ends.
                return true;
            }
        });
    }

    /**
     * On a new thread, the first step takes syncLock and only then is obs subscribed, so jobs
     * queue behind each other. onCompleted and onError both release the lock; emitted values are
     * ignored and errors are only logged.
     */
    private void runInBackground(Observable<Boolean> obs) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // lock blocks this worker thread until the job before it releases the lock.
                syncLock.lock();
                return true;
            }
        })
                .concatWith(obs)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        syncLock.unlock();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d(e, "An error happened in background");
                        syncLock.unlock();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });

    }

}
