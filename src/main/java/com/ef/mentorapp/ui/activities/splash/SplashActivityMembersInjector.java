package com.ef.mentorapp.ui.activities.splash;

import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.ui.activities.base.BaseActivity;

import io.realm.ah;

/**
 * Sets SplashActivity's injected fields from providers, after the BaseActivity members have been
 * injected.
 */
public final class SplashActivityMembersInjector
    implements a.a_2<SplashActivity> {
  private final a.a_2<BaseActivity> baseMembersInjector;
  private final b.a.a_2<UserRepository>
      dataManagerProvider;
  private final b.a.a_2<AnalyticsLogger>
      dataSourceProvider;
  private final b.a.a_2<DictionarySettings>
      sessionManagerProvider;
  /**
   * Two providers of the same type fill two separate fields; which provider goes into which field
   * is fixed by constructor argument order, not by type.
   */
  private final b.a.a_2<ah> userRealmProvider;
  private final b.a.a_2<ah> dictionaryRealmProvider;
  private final b.a.a_2<ServerUrlProvider>
      subscriptionsProvider;

  public SplashActivityMembersInjector(
      a.a_2<BaseActivity> baseMembersInjector,
      b.a.a_2<UserRepository> dataManagerProvider,
      b.a.a_2<AnalyticsLogger> dataSourceProvider,
      b.a.a_2<DictionarySettings> sessionManagerProvider, b.a.a_2<ah> userRealmProvider,
      b.a.a_2<ah> dictionaryRealmProvider,
      b.a.a_2<ServerUrlProvider> subscriptionsProvider) {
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
  public void a(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is injected first so its members exist before the subclass fields are set.
    baseMembersInjector.a(instance);
    instance.dataManager = dataManagerProvider.b();
    instance.dataSource = dataSourceProvider.b();
    instance.sessionManager = sessionManagerProvider.b();
    // A new value is fetched from each provider every time a SplashActivity is injected.
    instance.userRealm = userRealmProvider.b();
    instance.dictionaryRealm = dictionaryRealmProvider.b();
    instance.rxManager = subscriptionsProvider.b();
  }

  public static a.a_2<SplashActivity> create(
      a.a_2<BaseActivity> baseMembersInjector,
      b.a.a_2<UserRepository> dataManagerProvider,
      b.a.a_2<AnalyticsLogger> dataSourceProvider,
      b.a.a_2<DictionarySettings> sessionManagerProvider, b.a.a_2<ah> userRealmProvider,
      b.a.a_2<ah> dictionaryRealmProvider,
      b.a.a_2<ServerUrlProvider> subscriptionsProvider) {
    return new SplashActivityMembersInjector(baseMembersInjector, dataManagerProvider,
        dataSourceProvider, sessionManagerProvider, userRealmProvider, dictionaryRealmProvider,
        subscriptionsProvider);
  }
}
