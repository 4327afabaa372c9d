package com.ef.mentorapp;

/**
 * Supplies the application object held by AppModule.
 */
public final class ApplicationFactory implements a.a.a_2<MentorApp>
{
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MentorApp b() {
    MentorApp provided = module.provideApp();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.a_2<MentorApp> create(AppModule module) {
    return new ApplicationFactory(module);
  }
}
