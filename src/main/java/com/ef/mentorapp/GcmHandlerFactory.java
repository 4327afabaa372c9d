package com.ef.mentorapp;

import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.gcm.GcmTokenRegistrar;

/**
 * Supplies the GCM token registrar, built from the application, server URL provider and dictionary
 * settings.
 */
public final class GcmHandlerFactory implements a.a.a_2<GcmTokenRegistrar>
{
  private final AppModule module;
  private final b.a.a_2<MentorApp> mentorAppProvider;
  private final b.a.a_2<ServerUrlProvider> serverUrlProvider;
  private final b.a.a_2<DictionarySettings> dictionarySettingsProvider;

  public GcmHandlerFactory(AppModule module,
      b.a.a_2<MentorApp> mentorAppProvider,
      b.a.a_2<ServerUrlProvider> serverUrlProvider,
      b.a.a_2<DictionarySettings> dictionarySettingsProvider)
  {
    // Only checked when assertions are enabled; otherwise a null provider fails once b() runs.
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
  public GcmTokenRegistrar b() {
    // Providers are read in the order the module method takes them, and a new registrar is built
    // on every call.
    GcmTokenRegistrar provided = module.provideGcmTokenRegistrar(mentorAppProvider.b(),
        serverUrlProvider.b(),
        dictionarySettingsProvider.b());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.a_2<GcmTokenRegistrar> create(AppModule module,
      b.a.a_2<MentorApp> mentorAppProvider,
      b.a.a_2<ServerUrlProvider> serverUrlProvider,
      b.a.a_2<DictionarySettings> dictionarySettingsProvider) {
    return new GcmHandlerFactory(module, mentorAppProvider, serverUrlProvider, dictionarySettingsProvider);
  }
}
