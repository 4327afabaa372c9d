/*
 * Declares how the data layer's shared objects are built: a Gson set up for Realm models and sync
 * actions, an OkHttpClient that adds headers and reacts to some response codes, an audio disk
 * cache, and the repositories and helpers that take these as constructor arguments. Most create
 * methods just call a constructor; createGson, createOkHttpClient and createDiskCache do the real
 * configuration. The matching factory classes fetch each method's arguments from providers and
 * call it. The objects depend on each other upward: AppPreferences feeds DictionarySettings, which
 * with a ProgressReporter feeds the HTTP client, and the client, a Realm configuration and Gson
 * feed ServerUrlProvider, a constructor input of SyncHandler, UserRepository and DialogFactory.
 */
package com.ef.mentorapp.data;

import android.text.TextUtils;

import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.cache.DiskCache;
import com.ef.mentorapp.data.deserializer.RealmIntListDeserializer;
import com.ef.mentorapp.data.deserializer.RealmStringListDeserializer;
import com.ef.mentorapp.data.deserializer.SyncActionDeserializer;
import com.ef.mentorapp.data.model.realm.RealmInt;
import com.ef.mentorapp.data.model.realm.RealmString;
import com.ef.mentorapp.data.model.retrofit.okhttp.ProgressReporter;
import com.ef.mentorapp.data.model.retrofit.okhttp.ProgressResponseBody;
import com.ef.mentorapp.data.model.retrofit.sync.SyncAction;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.events.ForcedUpdateEvent;
import com.ef.mentorapp.events.LogOutEvent;
import com.ef.mentorapp.gcm.GcmTokenRegistrar;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

public class DataModule {

    /**
     * SyncAction and the exact generic types RealmList<RealmString> and RealmList<RealmInt> get
     * custom deserializers; the anonymous TypeToken subclasses capture those generic types, so
     * other list types fall back to Gson's defaults. excludeFieldsWithModifiers replaces Gson's
     * default exclusion of transient and static fields, so final fields are left out of JSON as
     * well.
     */
    Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(SyncAction.class, new SyncActionDeserializer())
                .registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {
                }.getType(), new RealmStringListDeserializer())
                .registerTypeAdapter(new TypeToken<RealmList<RealmInt>>() {
                }.getType(), new RealmIntListDeserializer())
                .setExclusionStrategies(new ExclusionStrategy() {
                    // Skip the fields that RealmObject itself declares
                    @Override public boolean shouldSkipField(FieldAttributes f) {
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override public boolean shouldSkipClass(Class<?> clazz) {
                        // No whole class is skipped; only RealmObject's own fields are filtered
                        // out above.
                        return false;
                    }
                })
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .create();
    }

    ProgressReporter createProgressReporter() {
        return new ProgressReporter();
    }

    ServerUrlProvider createServerUrlProvider(OkHttpClient client, RealmConfiguration realm, Gson gson) {
        return new ServerUrlProvider(client, realm, gson);
    }

    /**
     * Application interceptors run in the order they are added, before the request reaches the
     * network layer: logging first, then header injection. The network interceptor wraps each
     * actual network round trip. The settings and reporter are captured by the anonymous
     * interceptors, so the cookie is read again on every request, not once when the client is
     * built.
     */
    OkHttpClient createOkHttpClient(final ProgressReporter reporter,
                                    final AppPreferences appPreferences,
                                    final DictionarySettings settings) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);

        return builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // OkHttp requests are immutable, so headers go onto a builder copied from
                        // the incoming request.
                        Request.Builder builder = chain.request().newBuilder();

                        // The version header is added to every request with a constant value.
                        builder.addHeader("X-Mentor-Version", Integer.toString(0));

                        String cookie = settings.getCookie();
                        // TextUtils.isEmpty treats null and "" alike, so no Cookie header is sent
                        // until the settings hold a non-empty cookie; addHeader appends rather
                        // than replaces.
                        if (!TextUtils.isEmpty(cookie)) {
                            builder.addHeader("Cookie", cookie);
                        }

                        // proceed passes the rewritten request down the chain and returns the
                        // response unchanged.
                        return chain.proceed(builder.build());
                    }
                })
                .readTimeout(3, TimeUnit.MINUTES)
                .connectTimeout(3, TimeUnit.MINUTES)
                .addNetworkInterceptor(new Interceptor() {
                    // Announces 401 and 418 responses and wraps the body to report download progress
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The request is sent first; the status checks below only observe the
                        // response and never stop it from being returned.
                        Response response = chain.proceed(request);

                        // A 401 posts LogOutEvent and a 418 posts ForcedUpdateEvent on the default
                        // EventBus; either way the response still goes back to the caller with its
                        // error status.
                        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            Timber.tag("OkHttpClient").d("It is unauthorized!");
                            EventBus.getDefault().post(new LogOutEvent());
                        } else if (response.code() == 418) {
                            Timber.tag("OkHttpClient").d("It is the teapot!");
                            EventBus.getDefault().post(new ForcedUpdateEvent());
                        }

                        // Every response, error responses included, has its body wrapped in a
                        // ProgressResponseBody tied to the reporter, so callers read the wrapper
                        // rather than the raw body.
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), reporter))
                                .build();
                    }
                }).build();
    }

    /**
     * Opens the cache under an "audio" folder inside the app's cache directory. When
     * DiskCache.open throws IOException, the error is logged and null is returned, and
     * DiskCacheFactory.get() turns that null into a NullPointerException.
     */
    DiskCache createDiskCache(final MentorApp app) {
        final File rootDir = new File(app.getCacheDir(), "audio");
        DiskCache cache = null;
        try {
            cache = DiskCache.open(rootDir, 16000987, 104857600L);
        } catch (IOException e) {
            Timber.e("Cannot initialize disk cache", e);
        }
        return cache;
    }

    AudioCache createAudioCache(final DiskCache diskCache, final WordRepository wordRepository) {
        return new AudioCache(diskCache, wordRepository);
    }

    /**
     * The two RealmConfiguration parameters share a type and differ only by position; the second
     * is passed on as the dictionary Realm.
     */
    SyncHandler createSyncHandler(ProgressReporter reporter, RealmConfiguration realm, RealmConfiguration dictionaryRealm, ServerUrlProvider serverUrlProvider, AudioCache audioCache, Gson gson, DictionarySettings dictionarySettings) {
        return new SyncHandler(reporter, realm, dictionaryRealm, serverUrlProvider, audioCache, gson, dictionarySettings);
    }

    AppPreferences createPreferences(final MentorApp app) {
        return new AppPreferences(app);
    }

    AnalyticsLogger createAnalyticsLogger(MentorApp appContext, DictionarySettings settings) {
        return new AnalyticsLogger(appContext, settings);
    }

    /**
     * All nine arguments go straight to the UserRepository constructor in the same order.
     */
    UserRepository createUserRepository(ServerUrlProvider serverUrlProvider,
                                     RealmConfiguration realm,
                                     AudioCache audioCache,
                                     GcmTokenRegistrar gcmTokenRegistrar,
                                     SessionManager sessionManager,
                                     SyncHandler syncHandler,
                                     AppPreferences appPreferences,
                                     MentorApp appContext,
                                     DictionarySettings dictionarySettings) {
        return new UserRepository(serverUrlProvider, realm, audioCache, gcmTokenRegistrar, sessionManager, syncHandler, appPreferences, appContext, dictionarySettings);
    }

    /**
     * As in createSyncHandler, the second RealmConfiguration is the one passed on as the
     * dictionary Realm.
     */
    WordRepository createWordRepository(final RealmConfiguration realm, final RealmConfiguration dictionaryRealm, final DictionarySettings dictionarySettings) {
        return new WordRepository(realm, dictionaryRealm, dictionarySettings);
    }

    /**
     * DialogFactory receives the HTTP client directly, even though createServerUrlProvider also
     * takes a client.
     */
    DialogFactory createDialogFactory(RealmConfiguration realm, ServerUrlProvider serverUrlProvider, MentorApp appContext, OkHttpClient client, AppPreferences appPreferences) {
        return new DialogFactory(realm, serverUrlProvider, appContext, client, appPreferences);
    }

    /**
     * DictionarySettings needs AppPreferences, and createOkHttpClient takes DictionarySettings, so
     * preferences have to be resolvable before the HTTP client can be built.
     */
    DictionarySettings createDictionarySettings(final RealmConfiguration realm, final AppPreferences appPreferences) {
        return new DictionarySettings(realm, appPreferences);
    }
}
