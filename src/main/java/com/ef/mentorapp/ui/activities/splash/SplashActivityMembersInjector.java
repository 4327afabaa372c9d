package com.ef.mentorapp.ui.activities.splash;

import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.ui.activities.base.BaseActivity;

import io.realm.RealmConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SplashActivity's injected fields from providers, after the BaseActivity members have been
 * injected.
 */
public final class SplashActivityMembersInjector
    implements MembersInjector<SplashActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<UserRepository>
      dataManagerProvider;
  private final Provider<AnalyticsLogger>
      dataSourceProvider;
  private final Provider<DictionarySettings>
      sessionManagerProvider;
  /**
   * Two providers of the same type fill two separate fields; which provider goes into which field
   * is fixed by constructor argument order, not by type.
   */
  private final Provider<RealmConfiguration> userRealmProvider;
  private final Provider<RealmConfiguration> dictionaryRealmProvider;
  private final Provider<ServerUrlProvider>
      subscriptionsProvider;

  public SplashActivityMembersInjector(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<UserRepository> dataManagerProvider,
      Provider<AnalyticsLogger> dataSourceProvider,
      Provider<DictionarySettings> sessionManagerProvider, Provider<RealmConfiguration> userRealmProvider,
      Provider<RealmConfiguration> dictionaryRealmProvider,
      Provider<ServerUrlProvider> subscriptionsProvider) {
    // These checks run only with assertions enabled; otherwise a null provider surfaces later as a
    // NullPointerException during injection.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert userRealmProvider != null;
    this.userRealmProvider = userRealmProvider;
    assert dictionaryRealmProvider != null;
    this.dictionaryRealmProvider = dictionaryRealmProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first so its members exist before the subclass fields are set.
    baseMembersInjector.injectMembers(instance);
    instance.dataManager = dataManagerProvider.get();
    instance.analyticsLogger = dataSourceProvider.get();
    instance.dictionarySettings = sessionManagerProvider.get();
    // A new value is fetched from each provider every time a SplashActivity is injected.
    instance.userRealmConfig = userRealmProvider.get();
    instance.dictionaryRealmConfig = dictionaryRealmProvider.get();
    instance.serverUrlProvider = subscriptionsProvider.get();
  }

  public static MembersInjector<SplashActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<UserRepository> dataManagerProvider,
      Provider<AnalyticsLogger> dataSourceProvider,
      Provider<DictionarySettings> sessionManagerProvider, Provider<RealmConfiguration> userRealmProvider,
      Provider<RealmConfiguration> dictionaryRealmProvider,
      Provider<ServerUrlProvider> subscriptionsProvider) {
    return new SplashActivityMembersInjector(baseMembersInjector, dataManagerProvider,
        dataSourceProvider, sessionManagerProvider, userRealmProvider, dictionaryRealmProvider,
        subscriptionsProvider);
  }
}
