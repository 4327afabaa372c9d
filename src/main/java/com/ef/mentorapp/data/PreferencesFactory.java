/*
 * Supplies AppPreferences by passing the app from its provider to DataModule.createPreferences.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.MentorApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<AppPreferences> {
  private final DataModule module;
  private final Provider<MentorApp> appProvider;

  public PreferencesFactory(DataModule module,
      Provider<MentorApp> appProvider) {
    assert module != null;
    this.module = module;
    assert appProvider != null;
    this.appProvider = appProvider;
  }

  @Override
  public AppPreferences get() {  
    // The AppPreferences constructor reads its dialect key from the app's string resources and
    // opens both preference files, so the app must be ready to serve resources when get() is
    // called.
    AppPreferences provided = module.createPreferences(appProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppPreferences> create(DataModule module,
      Provider<MentorApp> appProvider) {  
    return new PreferencesFactory(module, appProvider);
  }
}
