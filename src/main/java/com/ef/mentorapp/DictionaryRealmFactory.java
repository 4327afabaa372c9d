package com.ef.mentorapp;

import io.realm.ah;

/**
 * Supplies the dictionary realm configuration; every call builds a new one.
 */
public final class DictionaryRealmFactory implements a.a.a_2<ah>
{
  private final AppModule module;

  public DictionaryRealmFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ah b() {
    ah provided = module.provideDictionaryRealm();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.a_2<ah> create(AppModule module) {
    return new DictionaryRealmFactory(module);
  }
}
