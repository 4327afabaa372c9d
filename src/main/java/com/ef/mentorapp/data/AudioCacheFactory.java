/*
 * Supplies AudioCache instances by resolving a DiskCache and a WordRepository from their providers
 * and passing them to DataModule.createAudioCache, which wraps them in a new AudioCache. If either
 * provider throws, get() passes that exception on and no AudioCache is built.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.data.cache.AudioCache;
import com.ef.mentorapp.data.cache.DiskCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioCacheFactory implements Factory<AudioCache> {
  private final DataModule module;
  private final Provider<DiskCache> diskCacheProvider;
  private final Provider<WordRepository> wordRepositoryProvider;

  public AudioCacheFactory(DataModule module,
      Provider<DiskCache> diskCacheProvider,
      Provider<WordRepository> wordRepositoryProvider) {
    // These checks run only with assertions enabled; otherwise null providers are kept and fail
    // later inside get().
    assert module != null;
    this.module = module;
    assert diskCacheProvider != null;
    this.diskCacheProvider = diskCacheProvider;
    assert wordRepositoryProvider != null;
    this.wordRepositoryProvider = wordRepositoryProvider;
  }

  @Override
  public AudioCache get() {  
    // The disk cache is resolved before the word repository, matching createAudioCache's argument
    // order.
    AudioCache provided = module.createAudioCache(diskCacheProvider.get(), wordRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AudioCache> create(DataModule module,
      Provider<DiskCache> diskCacheProvider,
      Provider<WordRepository> wordRepositoryProvider) {  
    return new AudioCacheFactory(module, diskCacheProvider, wordRepositoryProvider);
  }
}
