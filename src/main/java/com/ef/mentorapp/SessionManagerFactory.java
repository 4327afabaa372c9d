/*
 * Builds the SessionManager by getting six dependencies from providers when get() runs and passing
 * them to AppModule.provideSessionManager. The component wraps it in a scoped provider, so get()
 * runs once and later requests reuse that manager. Taking providers instead of values lets
 * DaggerAppComponent wire this factory before the audio cache, word repository or settings exist.
 */
package com.ef.mentorapp;

import com.ef.mentorapp.data.AppPreferences;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.session.SessionManager;

import io.realm.RealmConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager>
{
  private final AppModule module;
  private final Provider<AudioCache> audioCacheProvider;
  /**
   * In the component this is bound to the default Realm configuration, not the dictionary one,
   * although both have the same type.
   */
  private final Provider<RealmConfiguration> realmProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<WordRepository> wordRepositoryProvider;
  private final Provider<ServerUrlProvider> serverUrlProvider;
  private final Provider<DictionarySettings> dictionarySettingsProvider;

  public SessionManagerFactory(AppModule module,
      Provider<AudioCache> audioCacheProvider,
      Provider<RealmConfiguration> realmProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<DictionarySettings> dictionarySettingsProvider)
  {
    // Asserts run only when enabled, so with them off a null argument fails later, in get().
    assert module != null;
    this.module = module;
    assert audioCacheProvider != null;
    this.audioCacheProvider = audioCacheProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert wordRepositoryProvider != null;
    this.wordRepositoryProvider = wordRepositoryProvider;
    assert serverUrlProvider != null;
    this.serverUrlProvider = serverUrlProvider;
    assert dictionarySettingsProvider != null;
    this.dictionarySettingsProvider = dictionarySettingsProvider;
  }

  @Override
  public SessionManager get() {
    // Arguments follow provideSessionManager's parameter order, with the audio cache before the
    // Realm configuration, and the module reorders them for the SessionManager constructor; keep
    // both orders in step when adding a dependency.
    SessionManager provided = module.provideSessionManager(audioCacheProvider.get(),
        realmProvider.get(),
        appPreferencesProvider.get(),
        wordRepositoryProvider.get(),
        serverUrlProvider.get(),
        dictionarySettingsProvider.get());
    // A module method that returns null fails here instead of leaving a null SessionManager cached
    // in the scoped provider.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SessionManager> create(AppModule module,
      Provider<AudioCache> audioCacheProvider,
      Provider<RealmConfiguration> realmProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {
    return new SessionManagerFactory(module, audioCacheProvider, realmProvider, appPreferencesProvider, wordRepositoryProvider, serverUrlProvider, dictionarySettingsProvider);
  }
}
