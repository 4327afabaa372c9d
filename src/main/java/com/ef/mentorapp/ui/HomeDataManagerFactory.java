/*
 * Dagger factory that builds a HomeDataManager by passing six injected values to
 * ActivityModule.provideHomeDataManager. Every call to get draws a fresh value from each provider
 * and calls the module again; this class caches nothing. Scoping, if any, comes from whatever
 * wraps this factory.
 */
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

public final class HomeDataManagerFactory implements Factory<HomeDataManager> {
  private final ActivityModule module;

  private final Provider<RealmConfiguration> realmProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<WordRepository> wordRepositoryProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  private final Provider<DictionarySettings> dictionarySettingsProvider;

  public HomeDataManagerFactory(
      ActivityModule module,
      Provider<RealmConfiguration> realmProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored as
    // given and fails later, inside createHomeDataManager.
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert wordRepositoryProvider != null;
    this.wordRepositoryProvider = wordRepositoryProvider;
    assert dialogFactoryProvider != null;
    this.dialogFactoryProvider = dialogFactoryProvider;
    assert dictionarySettingsProvider != null;
    this.dictionarySettingsProvider = dictionarySettingsProvider;
  }

  @Override
  public HomeDataManager get() {  
    // Delegates to createHomeDataManager, so a provides method that returns null fails here as
    // well.
    return createHomeDataManager();
  }

  public HomeDataManager createHomeDataManager() {  
    // The order must stay realm, user, session, word, dialog, settings, matching provideHomeDataManager.
    HomeDataManager provided = module.provideHomeDataManager(realmProvider.get(), userRepositoryProvider.get(), sessionManagerProvider.get(), wordRepositoryProvider.get(), dialogFactoryProvider.get(), dictionarySettingsProvider.get());
    // The provides method is not marked @Nullable, so a null result is rejected at once rather
    // than handed to the screen.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HomeDataManager> create(
      ActivityModule module,
      Provider<RealmConfiguration> realmProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<DialogFactory> dialogFactoryProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {  
    // Static entry point that has the same effect as the constructor. The argument order must
    // match the constructor's parameters.
    return new HomeDataManagerFactory(module, realmProvider, userRepositoryProvider, sessionManagerProvider, wordRepositoryProvider, dialogFactoryProvider, dictionarySettingsProvider);
  }

  
}
