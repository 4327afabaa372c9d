/*
 * Builds the app's data objects by hand, wired as the app's modules wire them. Each field is made
 * from fields declared above it, so their order is also the order of construction. Both realm
 * configurations come from the app's factories, and the user repository at the end takes almost
 * every other object. pointAt writes a server's base and media urls into the stored channel, and
 * write and read run a transaction or a query through RealmExecutor on a given configuration.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.AppModule;
import com.ef.mentorapp.DefaultRealmFactory;
import com.ef.mentorapp.DictionaryRealmFactory;
import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.model.realm.RealmNearestChannel;
import com.ef.mentorapp.data.model.retrofit.okhttp.ProgressReporter;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.gcm.GcmTokenRegistrar;
import com.ef.mentorapp.util.RealmExecutor;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import okhttp3.OkHttpClient;
import server.MentorServer;

/**
 * The data objects built as the app's modules build them (AppModule, DataModule), on the test's
 * MentorApp, optionally pointed at a running server stand-in by the stored channel.
 */
public class TestGraph {
    /**
     * Robolectric's application for the test; the cast needs the tests to run with MentorApp as
     * the application.
     */
    public final MentorApp app = (MentorApp) RuntimeEnvironment.getApplication();
    public final DataModule dataModule = new DataModule();
    /**
     * A new AppModule is built for each of the two configurations.
     */
    public final RealmConfiguration realm = DefaultRealmFactory.create(new AppModule(app)).get();
    public final RealmConfiguration dictionaryRealm = DictionaryRealmFactory.create(new AppModule(app)).get();
    public final AppPreferences preferences = dataModule.createPreferences(app);
    public final DictionarySettings settings = dataModule.createDictionarySettings(realm, preferences);
    public final Gson gson = dataModule.createGson();
    public final ProgressReporter reporter = dataModule.createProgressReporter();
    /**
     * The client and the sync handler get the same reporter, so whatever a test registers on it
     * sees what they report.
     */
    public final OkHttpClient client = dataModule.createOkHttpClient(reporter, preferences, settings);
    public final ServerUrlProvider urls = dataModule.createServerUrlProvider(client, realm, gson);
    public final WordRepository words = dataModule.createWordRepository(realm, dictionaryRealm, settings);
    public final AudioCache audio = dataModule.createAudioCache(dataModule.createDiskCache(app), words);
    public final SyncHandler syncHandler = dataModule.createSyncHandler(reporter, realm, dictionaryRealm, urls, audio, gson, settings);
    // as AppModule.provideSessionManager and provideGcmTokenRegistrar
    public final SessionManager sessions = new SessionManager(realm, audio, preferences, words, urls, settings);
    public final GcmTokenRegistrar gcm = new GcmTokenRegistrar(app, urls, settings);
    /**
     * Depends on nearly every field above, so it has to stay last.
     */
    public final UserRepository user = dataModule.createUserRepository(urls, realm, audio, gcm, sessions, syncHandler, preferences, app, settings);

    /**
     * Stores the server's address as the app's channel setting.
     */
    public TestGraph pointAt(final MentorServer server) {
        write(realm, new RealmExecutor.RealmCallback() {
            @Override
            public void onRealm(Realm realm) {
                RealmNearestChannel channel = RealmExecutor.findFirstOrCreate(realm, RealmNearestChannel.class);
                // Both urls are set, so media requests go to the same server as the API calls.
                channel.setBaseUrl(server.baseUrl());
                channel.setMediaUrl(server.mediaUrl());
            }
        });
        // Returning this lets pointAt be chained onto new TestGraph() in a field initialiser.
        return this;
    }

    public static void write(RealmConfiguration config, RealmExecutor.RealmCallback callback) {
        // The callback runs inside a single transaction on the given configuration.
        RealmExecutor.forRealm(config).executeTransaction(callback);
    }

    public static <T> T read(RealmConfiguration config, RealmExecutor.Query<T> query) {
        // Returns the query's result to the caller.
        return RealmExecutor.forRealm(config).query(query);
    }
}
