package com.ef.mentorapp.ui;

import com.ef.mentorapp.data.DialogFactory;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.ui.activities.home.HomeDataManager;

import dagger.internal.Factory;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

/**
 * Factory for HomeDataManager; it asks all six providers again on each get().
 */
public final class HomeActivityFactory implements Factory<HomeDataManager> {
  private final ActivityModule module;

  private final Provider<RealmConfiguration> realmProvider;

  private final Provider<UserRepository> dictionaryStoreProvider;

  private final Provider<SessionManager> progressTrackerProvider;

  private final Provider<WordRepository> wordRepositoryProvider;

  private final Provider<DialogFactory> statsRepositoryProvider;

  private final Provider<DictionarySettings> tagRepositoryProvider;

  public HomeActivityFactory(
      ActivityModule module,
      Provider<RealmConfiguration> realmProvider,
      Provider<UserRepository> dictionaryStoreProvider,
      Provider<SessionManager> progressTrackerProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<DialogFactory> statsRepositoryProvider,
      Provider<DictionarySettings> tagRepositoryProvider) {
    // Asserts are checked only when enabled, so with them off a null provider fails at first use.
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert dictionaryStoreProvider != null;
    this.dictionaryStoreProvider = dictionaryStoreProvider;
    assert progressTrackerProvider != null;
    this.progressTrackerProvider = progressTrackerProvider;
    assert wordRepositoryProvider != null;
    this.wordRepositoryProvider = wordRepositoryProvider;
    assert statsRepositoryProvider != null;
    this.statsRepositoryProvider = statsRepositoryProvider;
    assert tagRepositoryProvider != null;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  @Override
  public HomeDataManager get() {  
    return createHome();
  }

  public HomeDataManager createHome() {  
    // The order must stay realm, user, session, word, dialog, settings, matching provideHome;
    // names like progressTrackerProvider hold the SessionManager.
    HomeDataManager provided = module.provideHome(realmProvider.get(), dictionaryStoreProvider.get(), progressTrackerProvider.get(), wordRepositoryProvider.get(), statsRepositoryProvider.get(), tagRepositoryProvider.get());
    // A null result breaks the non-nullable provides contract and is turned into an exception
    // right away.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HomeDataManager> create(
      ActivityModule module,
      Provider<RealmConfiguration> realmProvider,
      Provider<UserRepository> dictionaryStoreProvider,
      Provider<SessionManager> progressTrackerProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<DialogFactory> statsRepositoryProvider,
      Provider<DictionarySettings> tagRepositoryProvider) {  
    return new HomeActivityFactory(module, realmProvider, dictionaryStoreProvider, progressTrackerProvider, wordRepositoryProvider, statsRepositoryProvider, tagRepositoryProvider);
  }

  
}
