package com.ef.mentorapp.data;

import com.ef.mentorapp.MentorApp;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds an AnalyticsLogger from DataModule.createRepository on each get()
 * call.
 */
public final class RepositoryFactory implements Factory<AnalyticsLogger> {
  private final DataModule module;
  private final Provider<MentorApp> mentorAppProvider;
  private final Provider<DictionarySettings> sessionProvider;

  public RepositoryFactory(DataModule module,
      Provider<MentorApp> mentorAppProvider,
      Provider<DictionarySettings> sessionProvider) {
    // Asserts run only when assertions are on; otherwise a null here is stored and fails later, in
    // get().
    assert module != null;
    this.module = module;
    assert mentorAppProvider != null;
    this.mentorAppProvider = mentorAppProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AnalyticsLogger get() {  
    // Both providers are called on every get(); any scoping comes from those providers, not from
    // here.
    AnalyticsLogger provided = module.createRepository(mentorAppProvider.get(), sessionProvider.get());
    // Turns a null return from the module into a failure right here, rather than handing the null
    // to the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AnalyticsLogger> create(DataModule module,
      Provider<MentorApp> mentorAppProvider,
      Provider<DictionarySettings> sessionProvider) {  
    return new RepositoryFactory(module, mentorAppProvider, sessionProvider);
  }
}
