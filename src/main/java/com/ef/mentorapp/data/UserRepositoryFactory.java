/*
 * Supplies UserRepository, the widest assembly in this package: nine dependencies, namely
 * ServerUrlProvider, the Realm configuration, AudioCache, GcmTokenRegistrar, SessionManager,
 * SyncHandler, AppPreferences, the app and DictionarySettings, are fetched from providers and
 * passed to DataModule.createUserRepository. createSyncHandler also takes a ServerUrlProvider and
 * an AudioCache, so the repository can receive those both directly and inside its SyncHandler.
 * Nothing is resolved at construction, and each get() resolves all nine again.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.gcm.GcmTokenRegistrar;

import dagger.internal.Factory;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserRepository> {
  private final DataModule module;
  private final Provider<ServerUrlProvider> serverUrlProvider;
  private final Provider<RealmConfiguration> realmProvider;
  private final Provider<AudioCache> audioCacheProvider;
  private final Provider<GcmTokenRegistrar> gcmTokenRegistrarProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  /**
   * Resolving this provider yields a SyncHandler that itself needs seven inputs, so this can be
   * the most expensive dependency to obtain.
   */
  private final Provider<SyncHandler> syncHandlerProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<MentorApp> appProvider;
  private final Provider<DictionarySettings> dictionarySettingsProvider;

  /**
   * The order of the parameters has to match createUserRepository exactly; several share a type, so a
   * swap here may still compile.
   */
  public UserRepositoryFactory(DataModule module,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<RealmConfiguration> realmProvider,
      Provider<AudioCache> audioCacheProvider,
      Provider<GcmTokenRegistrar> gcmTokenRegistrarProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SyncHandler> syncHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MentorApp> appProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is stored and
    // throws only when get() calls it.
    assert module != null;
    this.module = module;
    assert serverUrlProvider != null;
    this.serverUrlProvider = serverUrlProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert audioCacheProvider != null;
    this.audioCacheProvider = audioCacheProvider;
    assert gcmTokenRegistrarProvider != null;
    this.gcmTokenRegistrarProvider = gcmTokenRegistrarProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert syncHandlerProvider != null;
    this.syncHandlerProvider = syncHandlerProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert dictionarySettingsProvider != null;
    this.dictionarySettingsProvider = dictionarySettingsProvider;
  }

  @Override
  public UserRepository get() {  
    // Arguments are evaluated left to right, so providers are called in declaration order; if one
    // throws, the later ones are never called and no repository is built.
    UserRepository provided = module.createUserRepository(serverUrlProvider.get(), realmProvider.get(), audioCacheProvider.get(), gcmTokenRegistrarProvider.get(), sessionManagerProvider.get(), syncHandlerProvider.get(), appPreferencesProvider.get(), appProvider.get(), dictionarySettingsProvider.get());
    // A null from createUserRepository becomes a NullPointerException here rather than reaching
    // the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * create() forwards its parameters to the constructor in the same order; since several share a
   * type, both lists have to change together whenever createUserRepository's signature changes.
   */
  public static Factory<UserRepository> create(DataModule module,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<RealmConfiguration> realmProvider,
      Provider<AudioCache> audioCacheProvider,
      Provider<GcmTokenRegistrar> gcmTokenRegistrarProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SyncHandler> syncHandlerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<MentorApp> appProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {  
    return new UserRepositoryFactory(module, serverUrlProvider, realmProvider, audioCacheProvider, gcmTokenRegistrarProvider, sessionManagerProvider, syncHandlerProvider, appPreferencesProvider, appProvider, dictionarySettingsProvider);
  }
}
