/*
 * Returns the MentorApp held by AppModule and turns a null result into a NullPointerException
 * instead of passing it on; the component wraps this factory so later requests reuse the first
 * result.
 */
package com.ef.mentorapp;

import dagger.internal.Factory;

public final class ApplicationFactory implements Factory<MentorApp>
{
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MentorApp get() {
    MentorApp provided = module.provideApp();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MentorApp> create(AppModule module) {
    return new ApplicationFactory(module);
  }
}
