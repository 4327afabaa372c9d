package com.ef.mentorapp.ui;

import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.ui.dictionary.DictionaryWordLoader;

import dagger.internal.Factory;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

/**
 * Dagger calls get() on this for each DictionaryWordLoader it needs; every call reads every
 * provider and calls the module again.
 */
public final class DictionaryActivityFactory implements Factory<DictionaryWordLoader> {
  private final ActivityModule module;

  private final Provider<UserRepository> dictionaryStoreProvider;

  private final Provider<WordRepository> wordRepositoryProvider;

  private final Provider<RealmConfiguration> realmProvider;

  private final Provider<ServerUrlProvider> constituentRepositoryProvider;

  private final Provider<DictionarySettings> tagRepositoryProvider;

  public DictionaryActivityFactory(
      ActivityModule module,
      Provider<UserRepository> dictionaryStoreProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<RealmConfiguration> realmProvider,
      Provider<ServerUrlProvider> constituentRepositoryProvider,
      Provider<DictionarySettings> tagRepositoryProvider) {
    // These asserts run only when assertions are enabled, so a null provider otherwise shows up
    // later at get().
    assert module != null;
    this.module = module;
    assert dictionaryStoreProvider != null;
    this.dictionaryStoreProvider = dictionaryStoreProvider;
    assert wordRepositoryProvider != null;
    this.wordRepositoryProvider = wordRepositoryProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert constituentRepositoryProvider != null;
    this.constituentRepositoryProvider = constituentRepositoryProvider;
    assert tagRepositoryProvider != null;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  @Override
  public DictionaryWordLoader get() {  
    return createDictionary();
  }

  public DictionaryWordLoader createDictionary() {  
    // Arguments are passed in the module method's order: user, word, realm, url, settings. The
    // provider names do not describe what they hold.
    DictionaryWordLoader provided = module.provideDictionary(dictionaryStoreProvider.get(), wordRepositoryProvider.get(), realmProvider.get(), constituentRepositoryProvider.get(), tagRepositoryProvider.get());
    // A provides method not marked nullable may not return null, so a null result is rejected here
    // instead of reaching the injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point for generated components; it does the same as the constructor.
   */
  public static Factory<DictionaryWordLoader> create(
      ActivityModule module,
      Provider<UserRepository> dictionaryStoreProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<RealmConfiguration> realmProvider,
      Provider<ServerUrlProvider> constituentRepositoryProvider,
      Provider<DictionarySettings> tagRepositoryProvider) {  
    return new DictionaryActivityFactory(module, dictionaryStoreProvider, wordRepositoryProvider, realmProvider, constituentRepositoryProvider, tagRepositoryProvider);
  }

  
}
