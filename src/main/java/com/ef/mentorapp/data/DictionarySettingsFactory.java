/*
 * Supplies DictionarySettings by resolving a Realm configuration and AppPreferences from their
 * providers and passing both to DataModule.createDictionarySettings. Nothing is resolved at
 * construction; each get() fetches both again.
 */
package com.ef.mentorapp.data;

import dagger.internal.Factory;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class DictionarySettingsFactory implements Factory<DictionarySettings> {
  private final DataModule module;
  private final Provider<RealmConfiguration> realmProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  public DictionarySettingsFactory(DataModule module,
      Provider<RealmConfiguration> realmProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public DictionarySettings get() {  
    // AppPreferences reads string resources and opens preference files when it is constructed, so
    // resolving it here can do that work on every call.
    DictionarySettings provided = module.createDictionarySettings(realmProvider.get(), appPreferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DictionarySettings> create(DataModule module,
      Provider<RealmConfiguration> realmProvider,
      Provider<AppPreferences> appPreferencesProvider) {  
    return new DictionarySettingsFactory(module, realmProvider, appPreferencesProvider);
  }
}
