/*
 * Supplies AnalyticsLogger instances by fetching the app and DictionarySettings from their
 * providers and passing both to DataModule.createAnalyticsLogger. The constructor and create()
 * only store references, so neither dependency is resolved until get() runs, and each call
 * resolves them again.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.MentorApp;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds an AnalyticsLogger from DataModule.createAnalyticsLogger on each get()
 * call.
 */
public final class AnalyticsLoggerFactory implements Factory<AnalyticsLogger> {
  private final DataModule module;
  private final Provider<MentorApp> mentorAppProvider;
  private final Provider<DictionarySettings> dictionarySettingsProvider;

  public AnalyticsLoggerFactory(DataModule module,
      Provider<MentorApp> mentorAppProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // as is and throws a NullPointerException when get() calls it.
    assert module != null;
    this.module = module;
    assert mentorAppProvider != null;
    this.mentorAppProvider = mentorAppProvider;
    assert dictionarySettingsProvider != null;
    this.dictionarySettingsProvider = dictionarySettingsProvider;
  }

  @Override
  public AnalyticsLogger get() {  
    AnalyticsLogger provided = module.createAnalyticsLogger(mentorAppProvider.get(), dictionarySettingsProvider.get());
    // A null from the module method becomes an immediate NullPointerException here, so callers
    // never receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsLogger> create(DataModule module,
      Provider<MentorApp> mentorAppProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {  
    return new AnalyticsLoggerFactory(module, mentorAppProvider, dictionarySettingsProvider);
  }
}
