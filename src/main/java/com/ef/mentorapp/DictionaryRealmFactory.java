/*
 * Supplies the configuration for the separate dictionary.realm file from AppModule and rejects a
 * null result with a NullPointerException; the component keeps one instance for the word
 * repository, sync handler and the splash and dictionary search activities.
 */
package com.ef.mentorapp;

import io.realm.RealmConfiguration;

import dagger.internal.Factory;

public final class DictionaryRealmFactory implements Factory<RealmConfiguration>
{
  private final AppModule module;

  public DictionaryRealmFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RealmConfiguration get() {
    RealmConfiguration provided = module.provideDictionaryRealm();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RealmConfiguration> create(AppModule module) {
    return new DictionaryRealmFactory(module);
  }
}
