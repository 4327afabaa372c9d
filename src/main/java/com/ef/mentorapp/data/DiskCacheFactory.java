/*
 * Supplies the audio DiskCache by passing the app from its provider to DataModule.createDiskCache.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.data.cache.DiskCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskCacheFactory implements Factory<DiskCache> {
  private final DataModule module;
  private final Provider<MentorApp> mentorAppProvider;

  public DiskCacheFactory(DataModule module,
      Provider<MentorApp> mentorAppProvider) {
    assert module != null;
    this.module = module;
    assert mentorAppProvider != null;
    this.mentorAppProvider = mentorAppProvider;
  }

  @Override
  public DiskCache get() {  
    DiskCache provided = module.createDiskCache(mentorAppProvider.get());
    // createDiskCache returns null when opening the cache folder fails, so this check is where
    // that failure becomes a NullPointerException for whoever requested a DiskCache.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DiskCache> create(DataModule module,
      Provider<MentorApp> mentorAppProvider) {  
    return new DiskCacheFactory(module, mentorAppProvider);
  }
}
