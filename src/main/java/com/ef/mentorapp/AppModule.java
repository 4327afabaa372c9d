/*
 * Holds the construction recipes for app-wide objects: the application, the audio player, the
 * session manager, two Realm configurations and the GCM token registrar. Each method only builds
 * its object from the arguments passed in. The factory classes call these methods, and
 * DaggerAppComponent wraps every one of those factories in a scoped provider, so each object is
 * built once per component.
 */
package com.ef.mentorapp;

import com.ef.mentorapp.data.AppPreferences;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.DatabaseMigration;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.data.model.realm.DefaultModule;
import com.ef.mentorapp.data.model.realm.dictionary.DictionaryModule;
import com.ef.mentorapp.gcm.GcmTokenRegistrar;
import com.ef.mentorapp.ui.audio.AudioPlayer;

import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.DynamicRealm;

import timber.log.Timber;

public class AppModule{
    /**
     * Set once by MentorApp.onCreate and returned unchanged by provideApp, so a null here makes
     * ApplicationFactory.get throw.
     */
    MentorApp app;

    public AppModule(MentorApp app){
        this.app = app;
    }

    MentorApp provideApp(){
        return app;
    }

    AudioPlayer provideAudioPlayer(UserRepository userRepository){
        return new AudioPlayer(userRepository);
    }

    /**
     * The parameter order differs from the SessionManager constructor, which takes the Realm
     * configuration first and the audio cache second; the call below reorders them.
     */
    SessionManager provideSessionManager(AudioCache audioCache, RealmConfiguration realm,
                                         AppPreferences preferences, WordRepository
                                                 wordRepository, ServerUrlProvider serverUrlProvider, DictionarySettings dictionarySettings){
        return new SessionManager(realm, audioCache, preferences, wordRepository, serverUrlProvider, dictionarySettings);
    }

    /**
     * Schema version 3; a change to the model classes in DefaultModule needs a higher version and
     * matching steps in DatabaseMigration.
     */
    RealmConfiguration provideDefaultRealm(){
        return new RealmConfiguration.Builder()
                .schemaVersion(3L)
                .migration(new DatabaseMigration())
                .modules(new DefaultModule())
                .build();
    }

    /**
     * Opens a separate Realm file named dictionary.realm that holds only the DictionaryModule
     * classes. No schema version is set, and the migration only logs the old and new versions, so
     * it changes no stored data when Realm runs it.
     */
    RealmConfiguration provideDictionaryRealm(){
        return new RealmConfiguration.Builder()
                .name("dictionary.realm")
                .migration(new RealmMigration(){
                    @Override public void migrate(DynamicRealm realm, long oldVersion, long newVersion){
                        Timber.d("Dict realm migrate, %d to %d", oldVersion, newVersion);
                    }
                })
                .modules(new DictionaryModule())
                .build();
    }

    GcmTokenRegistrar provideGcmTokenRegistrar(MentorApp app, ServerUrlProvider serverUrlProvider, DictionarySettings dictionarySettings){
        return new GcmTokenRegistrar(app, serverUrlProvider, dictionarySettings);
    }
}
