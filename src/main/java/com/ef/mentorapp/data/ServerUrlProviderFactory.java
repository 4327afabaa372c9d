/*
 * Supplies ServerUrlProvider instances from an OkHttpClient, a Realm configuration and a Gson,
 * each taken from its own provider and passed to DataModule.createServerUrlProvider. It consumes
 * the kinds of object that OkHttpClientFactory and GsonFactory produce, and its output is a
 * constructor input of SyncHandler, UserRepository and DialogFactory in DataModule. The
 * constructor only stores references; all work happens in get().
 */
package com.ef.mentorapp.data;

import com.google.gson.Gson;

import dagger.internal.Factory;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ServerUrlProviderFactory implements Factory<ServerUrlProvider> {
  private final DataModule module;
  /**
   * This client is the one whose interceptors add the version and Cookie headers and post logout
   * or forced-update events.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<RealmConfiguration> realmProvider;
  private final Provider<Gson> gsonProvider;

  public ServerUrlProviderFactory(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RealmConfiguration> realmProvider,
      Provider<Gson> gsonProvider) {
    // With assertions disabled these checks are skipped and null providers are stored unchanged.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ServerUrlProvider get() {  
    // Providers are called in the order client, realm, gson, the same order createServerUrlProvider takes
    // them.
    ServerUrlProvider provided = module.createServerUrlProvider(okHttpClientProvider.get(), realmProvider.get(), gsonProvider.get());
    // Same null check as the other factories, though createServerUrlProvider always returns a new object.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ServerUrlProvider> create(DataModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RealmConfiguration> realmProvider,
      Provider<Gson> gsonProvider) {  
    return new ServerUrlProviderFactory(module, okHttpClientProvider, realmProvider, gsonProvider);
  }
}
