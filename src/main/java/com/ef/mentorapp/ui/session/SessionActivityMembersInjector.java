package com.ef.mentorapp.ui.session;

import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.ui.activities.base.BaseActivity;
import com.ef.mentorapp.ui.audio.AudioPlayer;

import dagger.MembersInjector;
import io.realm.RealmConfiguration;
import javax.inject.Provider;

/**
 * Injects SessionActivity by running the BaseActivity injector first, then setting each session
 * field from its provider.
 */
public final class SessionActivityMembersInjector implements MembersInjector<SessionActivity> {
    private final MembersInjector<BaseActivity> baseMembersInjector;
    private final Provider<AudioPlayer> navigatorProvider;
    private final Provider<AudioCache> dataStoreProvider;
    private final Provider<SessionManager> cacheStoreProvider;
    private final Provider<RealmConfiguration> realmProvider;
    private final Provider<UserRepository> settingsProvider;
    private final Provider<WordRepository> sessionRepositoryProvider;
    private final Provider<AnalyticsLogger> apiServiceProvider;
    private final Provider<ServerUrlProvider> serverConfigProvider;

    /**
     * Every argument must be non-null; the asserts only check this when assertions are enabled.
     */
    public SessionActivityMembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<AudioPlayer> navigatorProvider, Provider<AudioCache> dataStoreProvider, Provider<SessionManager> cacheStoreProvider, Provider<RealmConfiguration> realmProvider, Provider<UserRepository> settingsProvider, Provider<WordRepository> sessionRepositoryProvider, Provider<AnalyticsLogger> apiServiceProvider, Provider<ServerUrlProvider> serverConfigProvider) {
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert dataStoreProvider != null;
        this.dataStoreProvider = dataStoreProvider;
        assert cacheStoreProvider != null;
        this.cacheStoreProvider = cacheStoreProvider;
        assert realmProvider != null;
        this.realmProvider = realmProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert sessionRepositoryProvider != null;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert serverConfigProvider != null;
        this.serverConfigProvider = serverConfigProvider;
    }

    /**
     * A null instance throws NullPointerException before any field is touched.
     */
    @Override
    public void injectMembers(SessionActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base fields are set before the subclass fields, so base injection never sees a
            // half-filled subclass.
            this.baseMembersInjector.injectMembers(instance);
            // Field and provider names differ; the pairing is by type, for example the AudioPlayer
            // provider fills audioPlayer.
            instance.audioPlayer = this.navigatorProvider.get();
            instance.audioCache = this.dataStoreProvider.get();
            instance.sessionManager = this.cacheStoreProvider.get();
            instance.realmConfig = this.realmProvider.get();
            instance.userRepository = this.settingsProvider.get();
            instance.wordRepository = this.sessionRepositoryProvider.get();
            instance.analyticsLogger = this.apiServiceProvider.get();
            instance.serverUrlProvider = this.serverConfigProvider.get();
        }
    }

    /**
     * Static factory with the same arguments and null rules as the constructor.
     */
    public static MembersInjector<SessionActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<AudioPlayer> navigatorProvider, Provider<AudioCache> dataStoreProvider, Provider<SessionManager> cacheStoreProvider, Provider<RealmConfiguration> realmProvider, Provider<UserRepository> settingsProvider, Provider<WordRepository> sessionRepositoryProvider, Provider<AnalyticsLogger> apiServiceProvider, Provider<ServerUrlProvider> serverConfigProvider) {
        return new SessionActivityMembersInjector(baseMembersInjector, navigatorProvider, dataStoreProvider, cacheStoreProvider, realmProvider, settingsProvider, sessionRepositoryProvider, apiServiceProvider, serverConfigProvider);
    }
}
