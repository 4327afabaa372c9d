/*
 * Fills the @Inject fields of a WordListFragment. It first runs the AppFragment injector so
 * inherited members are set, then assigns wordRepository and sessionManager from their providers.
 * The providers are read on each injectMembers call, so injecting the same fragment again replaces
 * both fields.
 */
package com.ef.mentorapp.ui;

import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.ui.fragment.base.AppFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WordListFragment_MembersInjector implements MembersInjector<WordListFragment> {
  private final MembersInjector<AppFragment> baseFragmentInjector;
  private final Provider<WordRepository> wordRepositoryProvider;
  private final Provider<SessionManager> sessionManagerProvider;

  public WordListFragment_MembersInjector(MembersInjector<AppFragment> baseFragmentInjector,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {  
    // Asserts take effect only when assertions are enabled.
    assert baseFragmentInjector != null;
    this.baseFragmentInjector = baseFragmentInjector;
    assert wordRepositoryProvider != null;
    this.wordRepositoryProvider = wordRepositoryProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(WordListFragment instance) {  
    // A null fragment is rejected before any injector runs, so no partial injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseFragmentInjector.injectMembers(instance);
    instance.wordRepository = wordRepositoryProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
  }

  public static MembersInjector<WordListFragment> create(
      MembersInjector<AppFragment> baseFragmentInjector,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {  
    return new WordListFragment_MembersInjector(baseFragmentInjector, wordRepositoryProvider, sessionManagerProvider);
  }

  
}
