/*
 * Supplies DialogFactory instances by pulling a Realm configuration, a ServerUrlProvider, the app,
 * the HTTP client and AppPreferences from providers and passing them to
 * DataModule.createDialogFactory. The constructor and the static create method only store
 * references, so no dependency is touched until get() runs. Every get() resolves all five again
 * and asks the module for a new DialogFactory.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.MentorApp;

import dagger.internal.Factory;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DialogFactoryFactory implements Factory<DialogFactory> {
  /**
   * Shared by all calls of get(); every DialogFactory comes from this one module instance.
   */
  private final DataModule module;
  private final Provider<RealmConfiguration> realmProvider;
  private final Provider<ServerUrlProvider> serverUrlProvider;
  private final Provider<MentorApp> appProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * The parameter order matches createDialogFactory: realm, url provider, app, client, preferences.
   */
  public DialogFactoryFactory(DataModule module,
      Provider<RealmConfiguration> realmProvider,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<MentorApp> appProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails on
    // first use in get().
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert serverUrlProvider != null;
    this.serverUrlProvider = serverUrlProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public DialogFactory get() {  
    // Java evaluates arguments left to right, so the providers are called in this order; an
    // exception from any of them stops the call before the module runs and before the remaining
    // providers are touched.
    DialogFactory provided = module.createDialogFactory(realmProvider.get(), serverUrlProvider.get(), appProvider.get(), okHttpClientProvider.get(), appPreferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DialogFactory> create(DataModule module,
      Provider<RealmConfiguration> realmProvider,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<MentorApp> appProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AppPreferences> appPreferencesProvider) {  
    return new DialogFactoryFactory(module, realmProvider, serverUrlProvider, appProvider, okHttpClientProvider, appPreferencesProvider);
  }
}
