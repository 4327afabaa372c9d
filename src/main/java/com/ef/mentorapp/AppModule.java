package com.ef.mentorapp;

import com.ef.mentorapp.data.AppPreferences;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.RealmMigration;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.data.model.realm.DefaultModule;
import com.ef.mentorapp.data.model.realm.dictionary.DictionaryModule;
import com.ef.mentorapp.gcm.GcmTokenRegistrar;
import com.ef.mentorapp.ui.audio.AudioPlayer;

import io.realm.ah;
import io.realm.an;
import io.realm.l;

/**
 * Provider methods for application-wide objects; the component calls them through the factory
 * classes, which reject a null result.
 */
public class AppModule{
    MentorApp app;

    public AppModule(MentorApp app){
        this.app = app;
    }

    /**
     * Returns the instance passed in at construction, so it is non-null while the constructor
     * argument is.
     */
    MentorApp provideApp(){
        return app;
    }

    AudioPlayer provideAudioPlayer(UserRepository userRepository){
        return new AudioPlayer(userRepository);
    }

    SessionManager provideSessionManager(AudioCache audioCache, ah realm,
                                         AppPreferences preferences, WordRepository
                                                 wordRepository, ServerUrlProvider serverUrlProvider, DictionarySettings dictionarySettings){
        return new SessionManager(realm, audioCache, preferences, wordRepository, serverUrlProvider, dictionarySettings);
    }

    /**
     * Schema version 3; a change to the model classes in DefaultModule needs a higher version and
     * matching steps in RealmMigration.
     */
    ah provideDefaultRealm(){
        return new ah.a_2()
                .a(3L)
                .a(new RealmMigration())
                .a(new DefaultModule())
                .a();
    }

    ah provideDictionaryRealm(){
        // Separate file from the default realm, holding only DictionaryModule classes; its
        // migration only logs the version change and alters no data.
        return new ah.a_2()
                .a("dictionary.realm")
                .a(new an(){
                    @Override public void a(l realm, long oldVersion, long newVersion){
                        e.a.a_2.b("Dict realm migrate, %d to %d", oldVersion, newVersion);
                    }
                })
                .a(new DictionaryModule())
                .a();
    }

    GcmTokenRegistrar provideGcmTokenRegistrar(MentorApp app, ServerUrlProvider serverUrlProvider, DictionarySettings dictionarySettings){
        return new GcmTokenRegistrar(app, serverUrlProvider, dictionarySettings);
    }
}
