/*
 * Dagger members injector that fills SessionActivity's injected fields. injectMembers first runs
 * BaseActivity's injector and then assigns eight fields, one from each provider, in a fixed order.
 * Each value is drawn from its provider at injection time, so whether two activities share an
 * instance depends on the provider's scope. The instance must be non-null, and it is normally
 * injected once, before its fields are used.
 */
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
 * Holds one injector for the superclass fields and one provider for each field SessionActivity
 * declares itself.
 */
public final class SessionActivity_MembersInjector implements MembersInjector<SessionActivity> {
    private final MembersInjector<BaseActivity> baseMembersInjector;
    private final Provider<AudioPlayer> audioPlayerProvider;
    private final Provider<AudioCache> audioCacheProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<RealmConfiguration> realmProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<WordRepository> wordRepositoryProvider;
    private final Provider<AnalyticsLogger> analyticsLoggerProvider;
    private final Provider<ServerUrlProvider> serverConfigProvider;

    public SessionActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector, Provider<AudioPlayer> audioPlayerProvider, Provider<AudioCache> audioCacheProvider, Provider<SessionManager> sessionManagerProvider, Provider<RealmConfiguration> realmProvider, Provider<UserRepository> userRepositoryProvider, Provider<WordRepository> wordRepositoryProvider, Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<ServerUrlProvider> serverConfigProvider) {
        // These asserts check nothing unless assertions are enabled. Without them, a null provider
        // surfaces only when injectMembers calls it.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert audioPlayerProvider != null;
        this.audioPlayerProvider = audioPlayerProvider;
        assert audioCacheProvider != null;
        this.audioCacheProvider = audioCacheProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert realmProvider != null;
        this.realmProvider = realmProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert wordRepositoryProvider != null;
        this.wordRepositoryProvider = wordRepositoryProvider;
        assert analyticsLoggerProvider != null;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
        assert serverConfigProvider != null;
        this.serverConfigProvider = serverConfigProvider;
    }

    @Override
    public void injectMembers(SessionActivity instance) {
        // Refuses a null target, so no provider is called for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The superclass fields are set first, so BaseActivity's members are present before
            // the subclass's own.
            this.baseMembersInjector.injectMembers(instance);
            // Each get happens here, once per injection. A provider that is unscoped gives this
            // activity its own instance.
            instance.audioPlayer = this.audioPlayerProvider.get();
            instance.audioCache = this.audioCacheProvider.get();
            instance.sessionManager = this.sessionManagerProvider.get();
            instance.realmConfig = this.realmProvider.get();
            instance.userRepository = this.userRepositoryProvider.get();
            instance.wordRepository = this.wordRepositoryProvider.get();
            instance.analyticsLogger = this.analyticsLoggerProvider.get();
            // The provider field is named serverConfigProvider, but the field it fills is
            // serverUrlProvider.
            instance.serverUrlProvider = this.serverConfigProvider.get();
        }
    }

    public static MembersInjector<SessionActivity> create(MembersInjector<BaseActivity> baseMembersInjector, Provider<AudioPlayer> audioPlayerProvider, Provider<AudioCache> audioCacheProvider, Provider<SessionManager> sessionManagerProvider, Provider<RealmConfiguration> realmProvider, Provider<UserRepository> userRepositoryProvider, Provider<WordRepository> wordRepositoryProvider, Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<ServerUrlProvider> serverConfigProvider) {
        // Static factory with the same argument order as the constructor.
        return new SessionActivity_MembersInjector(baseMembersInjector, audioPlayerProvider, audioCacheProvider, sessionManagerProvider, realmProvider, userRepositoryProvider, wordRepositoryProvider, analyticsLoggerProvider, serverConfigProvider);
    }
}
