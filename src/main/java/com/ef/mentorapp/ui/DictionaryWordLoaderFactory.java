/*
 * Adapts ActivityModule.provideDictionaryWordLoader to Dagger's Factory interface for
 * DictionaryWordLoader. It holds the module and one Provider per dependency. On every get it pulls
 * a value from each provider, hands them to the module method and returns the result. Nothing is
 * cached here, so with the module as shown each call yields a new loader.
 */
package com.ef.mentorapp.ui;

import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.ui.dictionary.DictionaryWordLoader;

import dagger.internal.Factory;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class DictionaryWordLoaderFactory implements Factory<DictionaryWordLoader> {
  private final ActivityModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WordRepository> wordRepositoryProvider;

  private final Provider<RealmConfiguration> realmProvider;

  private final Provider<ServerUrlProvider> serverUrlProvider;

  private final Provider<DictionarySettings> dictionarySettingsProvider;

  public DictionaryWordLoaderFactory(
      ActivityModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<RealmConfiguration> realmProvider,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider surfaces later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert wordRepositoryProvider != null;
    this.wordRepositoryProvider = wordRepositoryProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert serverUrlProvider != null;
    this.serverUrlProvider = serverUrlProvider;
    assert dictionarySettingsProvider != null;
    this.dictionarySettingsProvider = dictionarySettingsProvider;
  }

  @Override
  public DictionaryWordLoader get() {  
    return createDictionaryWordLoader();
  }

  /**
   * Providers are read again on each call, so whether two loaders share a repository or settings
   * object depends on how those providers are scoped.
   */
  public DictionaryWordLoader createDictionaryWordLoader() {  
    // Arguments are passed in the module method's order: user, word, realm, url, settings.
    DictionaryWordLoader provided = module.provideDictionaryWordLoader(userRepositoryProvider.get(), wordRepositoryProvider.get(), realmProvider.get(), serverUrlProvider.get(), dictionarySettingsProvider.get());
    // provideDictionaryWordLoader is not marked @Nullable, so a null result is rejected here
    // instead of reaching an injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only wraps the constructor and adds no caching or checks of its own.
   */
  public static Factory<DictionaryWordLoader> create(
      ActivityModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<RealmConfiguration> realmProvider,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {  
    return new DictionaryWordLoaderFactory(module, userRepositoryProvider, wordRepositoryProvider, realmProvider, serverUrlProvider, dictionarySettingsProvider);
  }

  
}
