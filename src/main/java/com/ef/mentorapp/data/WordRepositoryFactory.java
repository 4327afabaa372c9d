/*
 * Supplies WordRepository instances by resolving two Realm configurations and DictionarySettings
 * and passing them to DataModule.createWordRepository. Construction only stores the providers;
 * each get() resolves all three again and the module builds a new repository.
 */
package com.ef.mentorapp.data;

import dagger.internal.Factory;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class WordRepositoryFactory implements Factory<WordRepository> {
  private final DataModule module;
  private final Provider<RealmConfiguration> realmProvider;
  /**
   * Shares its type with realmProvider and is told apart only by position; its value becomes the
   * second argument to createWordRepository, which passes it on as the dictionary Realm.
   */
  private final Provider<RealmConfiguration> dictionaryRealmProvider;
  private final Provider<DictionarySettings> dictionarySettingsProvider;

  /**
   * The parameter order matches createWordRepository: realm, dictionary realm, settings.
   */
  public WordRepositoryFactory(DataModule module,
      Provider<RealmConfiguration> realmProvider,
      Provider<RealmConfiguration> dictionaryRealmProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails when
    // get() calls it.
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert dictionaryRealmProvider != null;
    this.dictionaryRealmProvider = dictionaryRealmProvider;
    assert dictionarySettingsProvider != null;
    this.dictionarySettingsProvider = dictionarySettingsProvider;
  }

  @Override
  public WordRepository get() {  
    // Both Realm providers are resolved before the settings, following the module method's order;
    // an exception from one stops the later ones from being called.
    WordRepository provided = module.createWordRepository(realmProvider.get(), dictionaryRealmProvider.get(), dictionarySettingsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<WordRepository> create(DataModule module,
      Provider<RealmConfiguration> realmProvider,
      Provider<RealmConfiguration> dictionaryRealmProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {  
    return new WordRepositoryFactory(module, realmProvider, dictionaryRealmProvider, dictionarySettingsProvider);
  }
}
