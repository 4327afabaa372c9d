package com.ef.mentorapp;

import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.ui.audio.AudioPlayer;

/**
 * Supplies the AudioPlayer through AppModule, which passes in the user repository.
 */
public final class PresenterFactory implements a.a.a_2<AudioPlayer>
{
  private final AppModule module;
  private final b.a.a_2<UserRepository> userRepositoryProvider;

  public PresenterFactory(AppModule module, b.a.a_2<UserRepository> userRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AudioPlayer b() {
    AudioPlayer provided = module.provideAudioPlayer(userRepositoryProvider.b());
    // A null result fails here at once instead of in a consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.a_2<AudioPlayer> create(AppModule module,
      b.a.a_2<UserRepository> userRepositoryProvider) {
    return new PresenterFactory(module, userRepositoryProvider);
  }
}
