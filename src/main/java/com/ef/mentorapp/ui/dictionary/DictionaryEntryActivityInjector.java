package com.ef.mentorapp.ui.dictionary;

import com.ef.mentorapp.ui.activities.base.BaseActivity;
import com.ef.mentorapp.ui.audio.AudioPlayer;

import injection.Injector;
import provision.instance.InstanceSupplier;

/**
 * Fills the activity's injected fields: base members first, then a new audio player and loader
 * from each supplier.
 */
public final class DictionaryEntryActivityInjector implements Injector<DictionaryEntryActivity> {
  private final Injector<BaseActivity> baseInjector;
  private final InstanceSupplier<AudioPlayer> audioPlayerProvider;
  private final InstanceSupplier<DictionaryWordLoader> presenterProvider;

  public DictionaryEntryActivityInjector(Injector<BaseActivity> baseInjector, InstanceSupplier<AudioPlayer> audioPlayerProvider, InstanceSupplier<DictionaryWordLoader> presenterProvider) {  
    // Asserts run only when assertions are enabled; otherwise null suppliers fail later, in
    // inject.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert audioPlayerProvider != null;
    this.audioPlayerProvider = audioPlayerProvider;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void inject(DictionaryEntryActivity instance) {
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // Base injection runs first, so the subclass fields are set after anything BaseActivity needs.
    baseInjector.inject(instance);
    instance.audioPlayer = audioPlayerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static Injector<DictionaryEntryActivity> create(Injector<BaseActivity> baseInjector, InstanceSupplier<AudioPlayer> audioPlayerProvider, InstanceSupplier<DictionaryWordLoader> presenterProvider) {  
    return new DictionaryEntryActivityInjector(baseInjector, audioPlayerProvider, presenterProvider);
  }
}
