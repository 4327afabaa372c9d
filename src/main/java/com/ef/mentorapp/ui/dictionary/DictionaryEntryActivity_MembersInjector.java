/*
 * Fills a DictionaryEntryActivity's injected fields. injectMembers first runs the BaseActivity
 * injector and then takes an AudioPlayer and a DictionaryWordLoader from their providers. create
 * is a static factory for the constructor.
 */
package com.ef.mentorapp.ui.dictionary;

import com.ef.mentorapp.ui.activities.base.BaseActivity;
import com.ef.mentorapp.ui.audio.AudioPlayer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DictionaryEntryActivity_MembersInjector implements MembersInjector<DictionaryEntryActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<AudioPlayer> audioPlayerProvider;
  private final Provider<DictionaryWordLoader> presenterProvider;

  public DictionaryEntryActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<AudioPlayer> audioPlayerProvider, Provider<DictionaryWordLoader> presenterProvider) {  
    // These asserts only check their values when JVM assertions are enabled; otherwise null
    // arguments are accepted here.
    assert baseInjector != null;
    this.baseInjector = baseInjector;  
    assert audioPlayerProvider != null;
    this.audioPlayerProvider = audioPlayerProvider;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DictionaryEntryActivity instance) {
    // A null activity is rejected explicitly, before any provider is called.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // The base injector runs first, so BaseActivity's fields are set before this class's own
    // fields.
    baseInjector.injectMembers(instance);
    instance.audioPlayer = audioPlayerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<DictionaryEntryActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<AudioPlayer> audioPlayerProvider, Provider<DictionaryWordLoader> presenterProvider) {  
    return new DictionaryEntryActivity_MembersInjector(baseInjector, audioPlayerProvider, presenterProvider);
  }
}
