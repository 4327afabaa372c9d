/*
 * Builds an AudioPlayer through AppModule, getting the UserRepository from its provider first so
 * that the repository exists before the player. A null result from the module becomes a
 * NullPointerException.
 */
package com.ef.mentorapp;

import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.ui.audio.AudioPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPlayerFactory implements Factory<AudioPlayer>
{
  private final AppModule module;
  private final Provider<UserRepository> userRepositoryProvider;

  public AudioPlayerFactory(AppModule module, Provider<UserRepository> userRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AudioPlayer get() {
    // In the component this provider is the scoped one, so the player receives the app-wide
    // repository rather than one of its own.
    AudioPlayer provided = module.provideAudioPlayer(userRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AudioPlayer> create(AppModule module,
      Provider<UserRepository> userRepositoryProvider) {
    return new AudioPlayerFactory(module, userRepositoryProvider);
  }
}
