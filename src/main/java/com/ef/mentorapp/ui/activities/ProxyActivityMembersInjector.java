package com.ef.mentorapp.ui.activities;

import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.ui.activities.base.BaseActivity;

/**
 * Fills the injected field of ProxyActivity after the BaseActivity members.
 */
public final class ProxyActivityMembersInjector implements a.a_2<ProxyActivity> {
  private final a.a_2<BaseActivity> baseMembersInjector;

  private final b.a.a_2<AnalyticsLogger> notificationHandlerProvider;

  public ProxyActivityMembersInjector(a.a_2<BaseActivity> baseMembersInjector,
      b.a.a_2<AnalyticsLogger> notificationHandlerProvider) {  
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert notificationHandlerProvider != null;
    this.notificationHandlerProvider = notificationHandlerProvider;
  }

  @Override
  public void a(ProxyActivity instance) {
    // A null instance is rejected explicitly rather than failing partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.a(instance);
    instance.notificationHandler = notificationHandlerProvider.b();
  }

  public static a.a_2<ProxyActivity> create(
      a.a_2<BaseActivity> baseMembersInjector,
      b.a.a_2<AnalyticsLogger> notificationHandlerProvider) {  return new ProxyActivityMembersInjector(baseMembersInjector, notificationHandlerProvider);
  }
}
