package com.ef.mentorapp;

import com.ef.mentorapp.data.AppPreferences;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.session.SessionManager;

import io.realm.ah;

/**
 * Supplies a SessionManager from AppModule with each dependency taken from its own provider. The
 * component wraps this factory, so whether instances are shared is decided there.
 */
public final class DataRepositoryFactory implements a.a.a_2<SessionManager>
{
  private final AppModule module;
  private final b.a.a_2<AudioCache> audioCacheProvider;
  private final b.a.a_2<ah> realmProvider;
  private final b.a.a_2<AppPreferences> appPreferencesProvider;
  private final b.a.a_2<WordRepository> wordRepositoryProvider;
  private final b.a.a_2<ServerUrlProvider> serverUrlProvider;
  private final b.a.a_2<DictionarySettings> dictionarySettingsProvider;

  public DataRepositoryFactory(AppModule module,
      b.a.a_2<AudioCache> audioCacheProvider,
      b.a.a_2<ah> realmProvider,
      b.a.a_2<AppPreferences> appPreferencesProvider,
      b.a.a_2<WordRepository> wordRepositoryProvider,
      b.a.a_2<ServerUrlProvider> serverUrlProvider,
      b.a.a_2<DictionarySettings> dictionarySettingsProvider)
  {
    // Asserts run only when enabled, so with them off a null argument fails later, in b().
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

  /**
   * Each call reads every provider again and calls the module again; this class does no caching.
   */
  @Override
  public SessionManager b() {
    SessionManager provided = module.provideSessionManager(audioCacheProvider.b(),
        realmProvider.b(),
        appPreferencesProvider.b(),
        wordRepositoryProvider.b(),
        serverUrlProvider.b(),
        dictionarySettingsProvider.b());
    // A null from the module is turned into an immediate exception here instead of being handed to
    // a consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the component; it does no more than the constructor.
   */
  public static a.a.a_2<SessionManager> create(AppModule module,
      b.a.a_2<AudioCache> audioCacheProvider,
      b.a.a_2<ah> realmProvider,
      b.a.a_2<AppPreferences> appPreferencesProvider,
      b.a.a_2<WordRepository> wordRepositoryProvider,
      b.a.a_2<ServerUrlProvider> serverUrlProvider,
      b.a.a_2<DictionarySettings> dictionarySettingsProvider) {
    return new DataRepositoryFactory(module, audioCacheProvider, realmProvider, appPreferencesProvider, wordRepositoryProvider, serverUrlProvider, dictionarySettingsProvider);
  }
}
