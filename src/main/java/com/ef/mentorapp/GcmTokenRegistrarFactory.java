/*
 * Builds the GcmTokenRegistrar from the application, the server URL provider and the dictionary
 * settings. All three are fetched from providers when get() runs, not at construction. Because of
 * that, DaggerAppComponent.initialize can create this factory while the objects behind those
 * providers have not been built yet. A null from AppModule is turned into a NullPointerException.
 */
package com.ef.mentorapp;

import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.gcm.GcmTokenRegistrar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GcmTokenRegistrarFactory implements Factory<GcmTokenRegistrar>
{
  private final AppModule module;
  private final Provider<MentorApp> mentorAppProvider;
  private final Provider<ServerUrlProvider> serverUrlProvider;
  private final Provider<DictionarySettings> dictionarySettingsProvider;

  public GcmTokenRegistrarFactory(AppModule module,
      Provider<MentorApp> mentorAppProvider,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<DictionarySettings> dictionarySettingsProvider)
  {
    // Only checked when assertions are enabled; otherwise a null provider fails once get() runs.
    assert module != null;
    this.module = module;
    assert mentorAppProvider != null;
    this.mentorAppProvider = mentorAppProvider;
    assert serverUrlProvider != null;
    this.serverUrlProvider = serverUrlProvider;
    assert dictionarySettingsProvider != null;
    this.dictionarySettingsProvider = dictionarySettingsProvider;
  }

  @Override
  public GcmTokenRegistrar get() {
    // Every get() asks the providers again; in the component they are scoped, so after the first
    // call they return the same app, URL provider and settings.
    GcmTokenRegistrar provided = module.provideGcmTokenRegistrar(mentorAppProvider.get(),
        serverUrlProvider.get(),
        dictionarySettingsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GcmTokenRegistrar> create(AppModule module,
      Provider<MentorApp> mentorAppProvider,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {
    return new GcmTokenRegistrarFactory(module, mentorAppProvider, serverUrlProvider, dictionarySettingsProvider);
  }
}
