/*
 * Fills a SplashActivity's injected fields for Dagger. The constructor stores the BaseActivity
 * injector and six providers, one for each field, and create is a static factory that takes the
 * same arguments. injectMembers rejects a null activity and runs the BaseActivity injector first.
 * It then asks each provider once and assigns dataManager, analyticsLogger, dictionarySettings,
 * userRealmConfig, dictionaryRealmConfig and serverUrlProvider, in that order.
 */
package com.ef.mentorapp.ui.activities.splash;

import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.ui.activities.base.BaseActivity;

import io.realm.RealmConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector
    implements MembersInjector<SplashActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<UserRepository>
      dataManagerProvider;
  private final Provider<AnalyticsLogger>
      analyticsLoggerProvider;
  private final Provider<DictionarySettings>
      dictionarySettingsProvider;
  /**
   * The two RealmConfiguration providers share a type and are told apart only by position: the
   * fifth constructor argument fills userRealmConfig and the sixth fills dictionaryRealmConfig.
   */
  private final Provider<RealmConfiguration> userRealmProvider;
  private final Provider<RealmConfiguration> dictionaryRealmProvider;
  /**
   * The activity's serverUrlProvider field receives the object this provider returns, not the
   * provider itself.
   */
  private final Provider<ServerUrlProvider>
      serverUrlProvider;

  public SplashActivity_MembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<UserRepository> dataManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DictionarySettings> dictionarySettingsProvider, Provider<RealmConfiguration> userRealmProvider,
      Provider<RealmConfiguration> dictionaryRealmProvider,
      Provider<ServerUrlProvider> serverUrlProvider) {
    // These asserts run only when Java assertions are enabled; with them off, a null provider is
    // stored and fails only when injectMembers calls it.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    assert dictionarySettingsProvider != null;
    this.dictionarySettingsProvider = dictionarySettingsProvider;
    assert userRealmProvider != null;
    this.userRealmProvider = userRealmProvider;
    assert dictionaryRealmProvider != null;
    this.dictionaryRealmProvider = dictionaryRealmProvider;
    assert serverUrlProvider != null;
    this.serverUrlProvider = serverUrlProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own fields.
    baseMembersInjector.injectMembers(instance);
    instance.dataManager = dataManagerProvider.get();
    instance.analyticsLogger = analyticsLoggerProvider.get();
    instance.dictionarySettings = dictionarySettingsProvider.get();
    // Swapping the two configuration providers at the call site would give closeRealms and
    // saveSerialNumbers the wrong Realm.
    instance.userRealmConfig = userRealmProvider.get();
    instance.dictionaryRealmConfig = dictionaryRealmProvider.get();
    instance.serverUrlProvider = serverUrlProvider.get();
  }

  /**
   * Takes the same arguments in the same order as the constructor, so the same rule applies: the
   * user Realm provider comes before the dictionary one.
   */
  public static MembersInjector<SplashActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<UserRepository> dataManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<DictionarySettings> dictionarySettingsProvider, Provider<RealmConfiguration> userRealmProvider,
      Provider<RealmConfiguration> dictionaryRealmProvider,
      Provider<ServerUrlProvider> serverUrlProvider) {
    return new SplashActivity_MembersInjector(baseMembersInjector, dataManagerProvider,
        analyticsLoggerProvider, dictionarySettingsProvider, userRealmProvider, dictionaryRealmProvider,
        serverUrlProvider);
  }
}
