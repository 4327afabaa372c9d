/*
 * Supplies the server base and media URLs and a MentorApi built against the base URL. Both getters
 * read the stored RealmNearestChannel and fall back to fixed defaults when its URL is empty.
 * updateServer asks the current server for its nearest channel at most once a day and saves any
 * non-empty URLs. It then clears the cached service so the next getApiService call rebuilds it
 * with the new base URL. The cached service and the last update time are volatile fields shared
 * between the lazy builder and updateServer.
 */
package com.ef.mentorapp.data;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ef.mentorapp.data.model.realm.RealmNearestChannel;
import com.ef.mentorapp.util.RealmExecutor;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

public class ServerUrlProvider {

    private final OkHttpClient client;
    private final RealmConfiguration realmConfiguration;
    private final Gson gson;

    /**
     * Null until the first getApiService call, and set back to null by updateServer after a
     * channel change.
     */
    private volatile MentorApi apiService;
    /**
     * Read from SystemClock.elapsedRealtime. It is only held in memory, so each new instance
     * starts at 0 and fetches on its first update.
     */
    private volatile long lastUpdateTime;

    public ServerUrlProvider(OkHttpClient client, RealmConfiguration realmConfiguration, Gson gson) {
        this.client = client;
        this.realmConfiguration = realmConfiguration;
        this.gson = gson;
    }

    public String getBaseUrl() {
        // The query reads the channel returned by RealmExecutor.findFirstOrCreate and returns its
        // base URL, which may be null or empty.
        String baseUrl = RealmExecutor.forRealm(realmConfiguration).query(new RealmExecutor.Query<String>() {
            @Override
            public String execute(Realm realm) {
                return baseUrl(realm);
            }

            public String baseUrl(Realm realm) {
                RealmNearestChannel channel = RealmExecutor.findFirstOrCreate(realm, RealmNearestChannel.class);
                return channel.getBaseUrl();
            }
        });
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the default
        // host.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "https://server.example";
        }
        return baseUrl;
    }

    /**
     * Same fallback rule as getBaseUrl, using the default media host.
     */
    public String getMediaUrl() {
        String mediaUrl = RealmExecutor.forRealm(realmConfiguration).query(new RealmExecutor.Query<String>() {
            @Override
            public String execute(Realm realm) {
                return mediaUrl(realm);
            }

            public String mediaUrl(Realm realm) {
                RealmNearestChannel channel = RealmExecutor.findFirstOrCreate(realm, RealmNearestChannel.class);
                return channel.getMediaUrl();
            }
        });
        if (TextUtils.isEmpty(mediaUrl)) {
            mediaUrl = "http://files.example";
        }
        return mediaUrl;
    }

    /**
     * The service is built lazily with the base URL current at that time; updateServer clears it
     * so the next call picks up a new URL.
     */
    public synchronized MentorApi getApiService() {
        if (apiService == null) {
            apiService = createApiService();
        }
        return apiService;
    }

    private MentorApi createApiService() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // getBaseUrl is read once, at build time, so the URL stays fixed in this service until the
        // cache is cleared.
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build()
                .create(MentorApi.class);
    }

    /**
     * The Callable runs only when the Observable is subscribed to, and again on every
     * subscription, on the subscribing thread.
     */
    public Observable<Boolean> updateServer() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return doUpdate();
            }

            public Boolean doUpdate() throws Exception {
                // elapsedRealtime counts from boot and keeps running through sleep, so changes to
                // the wall clock do not affect the one-day check.
                long now = SystemClock.elapsedRealtime();
                timber.log.Timber.d("updateServer(), now: %d, last time updated: %d", now, lastUpdateTime);
                // The server is refreshed at most once a day
                if (lastUpdateTime > 0 && now - lastUpdateTime < TimeUnit.DAYS.toMillis(1)) {

                    return false;
                } else {
                    // This blocks the calling thread until the server answers, using the current
                    // base URL. If the request fails, the exception reaches the subscriber before
                    // lastUpdateTime is set, so the next call tries again.
                    final RealmNearestChannel nearestChannel = getApiService().getNearestChannel().toBlocking().first();
                    RealmExecutor.forRealm(realmConfiguration).executeTransaction(new RealmExecutor.RealmCallback() {
                        @Override
                        public void onRealm(Realm realm) {
                            RealmNearestChannel channel = RealmExecutor.findFirstOrCreate(realm, RealmNearestChannel.class);

                            String baseUrl = nearestChannel.getBaseUrl();
                            String mediaUrl = nearestChannel.getMediaUrl();

                            timber.log.Timber.d("updateServer(), baseUrl: %s, mediaUrl: %s", baseUrl, mediaUrl);

                            // An empty value from the server leaves the stored URL unchanged, and
                            // the getter then keeps returning it.
                            if (!TextUtils.isEmpty(baseUrl)) {
                                channel.setBaseUrl(baseUrl);
                            }

                            if (!TextUtils.isEmpty(mediaUrl)) {
                                if (mediaUrl.endsWith("/")) {
                                    mediaUrl = mediaUrl.substring(0, mediaUrl.length() - 1);
                                }
                                channel.setMediaUrl(mediaUrl);
                            }
                        }
                    });
                    // The write above runs on this thread (RealmExecutor.executeTransaction), so the URLs
                    // logged here are the new ones.
                    timber.log.Timber.d("updateServer() after, baseUrl: %s, mediaUrl: %s", getBaseUrl(), getMediaUrl());
                    // The service is cleared only after the new URL has been written, so the
                    // rebuild in getApiService reads the new base URL.
                    apiService = null;
                    lastUpdateTime = SystemClock.elapsedRealtime();
                    return true;
                }
            }
        });
    }
}
