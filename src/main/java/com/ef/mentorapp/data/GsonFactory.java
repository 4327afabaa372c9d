/*
 * Supplies the configured Gson by calling DataModule.createGson.
 */
package com.ef.mentorapp.data;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class GsonFactory implements Factory<Gson> {
  private final DataModule module;

  public GsonFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {  
    // createGson builds a new instance on every call, so two get() calls return two different Gson
    // objects.
    Gson provided = module.createGson();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(DataModule module) {  
    return new GsonFactory(module);
  }
}
