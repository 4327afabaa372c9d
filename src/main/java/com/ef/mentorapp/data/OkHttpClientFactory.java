/*
 * Supplies OkHttpClient instances by resolving a ProgressReporter, AppPreferences and
 * DictionarySettings and passing them to DataModule.createOkHttpClient. Each get() makes the
 * module build a complete new client with its own interceptors.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.data.model.retrofit.okhttp.ProgressReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule module;
  private final Provider<ProgressReporter> progressReporterProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  /**
   * The client's header interceptor captures this settings object, so its cookie is read when each
   * request is sent, not when get() runs.
   */
  private final Provider<DictionarySettings> dictionarySettingsProvider;

  public OkHttpClientFactory(DataModule module,
      Provider<ProgressReporter> progressReporterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {
    assert module != null;
    this.module = module;
    assert progressReporterProvider != null;
    this.progressReporterProvider = progressReporterProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert dictionarySettingsProvider != null;
    this.dictionarySettingsProvider = dictionarySettingsProvider;
  }

  @Override
  public OkHttpClient get() {  
    // Arguments follow createOkHttpClient's order: reporter, preferences, settings; all three are
    // resolved before any client is built.
    OkHttpClient provided = module.createOkHttpClient(progressReporterProvider.get(), appPreferencesProvider.get(), dictionarySettingsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpClient> create(DataModule module,
      Provider<ProgressReporter> progressReporterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {  
    return new OkHttpClientFactory(module, progressReporterProvider, appPreferencesProvider, dictionarySettingsProvider);
  }
}
