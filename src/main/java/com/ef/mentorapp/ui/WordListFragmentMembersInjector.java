package com.ef.mentorapp.ui;

import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.ui.fragment.base.AppFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of WordListFragment after the base AppFragment fields.
 */
public final class WordListFragmentMembersInjector implements MembersInjector<WordListFragment> {
  private final MembersInjector<AppFragment> baseFragmentInjector;
  private final Provider<WordRepository> wordRepositoryProvider;
  private final Provider<SessionManager> progressTrackerProvider;

  public WordListFragmentMembersInjector(MembersInjector<AppFragment> baseFragmentInjector,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<SessionManager> progressTrackerProvider) {  
    assert baseFragmentInjector != null;
    this.baseFragmentInjector = baseFragmentInjector;
    assert wordRepositoryProvider != null;
    this.wordRepositoryProvider = wordRepositoryProvider;
    assert progressTrackerProvider != null;
    this.progressTrackerProvider = progressTrackerProvider;
  }

  @Override
  public void injectMembers(WordListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are injected first, so subclass fields come in over a fully injected base.
    baseFragmentInjector.injectMembers(instance);
    instance.wordRepository = wordRepositoryProvider.get();
    // progressTrackerProvider supplies the SessionManager despite its name.
    instance.sessionManager = progressTrackerProvider.get();
  }

  public static MembersInjector<WordListFragment> create(
      MembersInjector<AppFragment> baseFragmentInjector,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<SessionManager> progressTrackerProvider) {  
    return new WordListFragmentMembersInjector(baseFragmentInjector, wordRepositoryProvider, progressTrackerProvider);
  }

  
}
