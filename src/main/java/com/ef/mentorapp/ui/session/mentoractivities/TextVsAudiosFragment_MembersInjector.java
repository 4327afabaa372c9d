/*
 * Dagger members injector for TextVsAudiosFragment. injectMembers first lets the supertype
 * injector fill the fields declared on MentorActivityFragment. It then assigns the audio player,
 * user repository and server URL provider from their providers. Construction goes through create,
 * which holds the four dependencies for every later injection.
 */
package com.ef.mentorapp.ui.session.mentoractivities;

import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.ui.audio.AudioPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextVsAudiosFragment_MembersInjector
    implements MembersInjector<TextVsAudiosFragment> {
  /**
   * Fills the fields declared on MentorActivityFragment, so this class only sets the three fields
   * declared on the subclass.
   */
  private final MembersInjector<MentorActivityFragment> supertypeInjector;
  private final Provider<AudioPlayer> audioPlayerProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ServerUrlProvider> serverConfigProvider;

  public TextVsAudiosFragment_MembersInjector(
      MembersInjector<MentorActivityFragment> supertypeInjector,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServerUrlProvider> serverConfigProvider) {
    // These asserts take effect only when the JVM runs with assertions enabled. Otherwise a null
    // dependency is stored as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert audioPlayerProvider != null;
    this.audioPlayerProvider = audioPlayerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert serverConfigProvider != null;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public void injectMembers(TextVsAudiosFragment instance) {
    // A null target fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each provider's get is called once per injection. Whether that yields a shared or a new
    // instance depends on how the binding is scoped.
    instance.audioPlayer = audioPlayerProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.serverConfig = serverConfigProvider.get();
  }

  /**
   * Static factory that just forwards its four arguments to the constructor.
   */
  public static MembersInjector<TextVsAudiosFragment> create(
      MembersInjector<MentorActivityFragment> supertypeInjector,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServerUrlProvider> serverConfigProvider) {
    return new TextVsAudiosFragment_MembersInjector(
        supertypeInjector, audioPlayerProvider, userRepositoryProvider, serverConfigProvider);
  }
}
