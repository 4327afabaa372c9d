/*
 * Supplies SyncHandler instances by resolving a progress reporter, two Realm configurations, a
 * ServerUrlProvider, an AudioCache, a Gson and DictionarySettings and forwarding all seven to
 * DataModule.createSyncHandler. Construction only stores the providers; every get() resolves the
 * full set again. AudioCache and ServerUrlProvider have dependencies of their own, so one get()
 * may also trigger their construction.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.model.retrofit.okhttp.ProgressReporter;
import com.google.gson.Gson;

import dagger.internal.Factory;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class SyncHandlerFactory implements Factory<SyncHandler> {
  private final DataModule module;
  private final Provider<ProgressReporter> progressReporterProvider;
  private final Provider<RealmConfiguration> realmProvider;
  /**
   * Two Provider<RealmConfiguration> fields; which Realm each one yields depends on how they are bound, not on
   * this class.
   */
  private final Provider<RealmConfiguration> dictionaryRealmProvider;
  private final Provider<ServerUrlProvider> serverUrlProvider;
  /**
   * AudioCache is built from a DiskCache and a WordRepository, so resolving it can reach the disk
   * cache that createDiskCache opens.
   */
  private final Provider<AudioCache> audioCacheProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<DictionarySettings> dictionarySettingsProvider;

  public SyncHandlerFactory(DataModule module,
      Provider<ProgressReporter> progressReporterProvider,
      Provider<RealmConfiguration> realmProvider,
      Provider<RealmConfiguration> dictionaryRealmProvider,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<AudioCache> audioCacheProvider,
      Provider<Gson> gsonProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {
    // The constructor takes the same parameter order as create() and createSyncHandler;
    // realmProvider and dictionaryRealmProvider share a type, so swapping them still compiles but
    // sends each Realm to the other's slot.
    assert module != null;
    this.module = module;
    assert progressReporterProvider != null;
    this.progressReporterProvider = progressReporterProvider;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert dictionaryRealmProvider != null;
    this.dictionaryRealmProvider = dictionaryRealmProvider;
    assert serverUrlProvider != null;
    this.serverUrlProvider = serverUrlProvider;
    assert audioCacheProvider != null;
    this.audioCacheProvider = audioCacheProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert dictionarySettingsProvider != null;
    this.dictionarySettingsProvider = dictionarySettingsProvider;
  }

  @Override
  public SyncHandler get() {  
    // Arguments are passed in the exact order createSyncHandler declares them; the two Realm values
    // are told apart only by their position.
    SyncHandler provided = module.createSyncHandler(progressReporterProvider.get(), realmProvider.get(), dictionaryRealmProvider.get(), serverUrlProvider.get(), audioCacheProvider.get(), gsonProvider.get(), dictionarySettingsProvider.get());
    // By the time this check runs, all seven providers have already been resolved; a null from the
    // module is turned into a NullPointerException instead of being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Like the constructor, create() only stores the providers and never calls them, so building the
   * factory resolves no dependency.
   */
  public static Factory<SyncHandler> create(DataModule module,
      Provider<ProgressReporter> progressReporterProvider,
      Provider<RealmConfiguration> realmProvider,
      Provider<RealmConfiguration> dictionaryRealmProvider,
      Provider<ServerUrlProvider> serverUrlProvider,
      Provider<AudioCache> audioCacheProvider,
      Provider<Gson> gsonProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {  
    return new SyncHandlerFactory(module, progressReporterProvider, realmProvider, dictionaryRealmProvider, serverUrlProvider, audioCacheProvider, gsonProvider, dictionarySettingsProvider);
  }
}
