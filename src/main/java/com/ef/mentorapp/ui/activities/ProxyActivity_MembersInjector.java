/*
 * Sets ProxyActivity's analyticsLogger from its provider after running the BaseActivity injector
 * on the same instance, throwing NullPointerException for a null instance.
 */
package com.ef.mentorapp.ui.activities;

import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.ui.activities.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProxyActivity_MembersInjector implements MembersInjector<ProxyActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ProxyActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {  
    // These asserts check the constructor arguments only when the runtime has assertions enabled.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(ProxyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    instance.analyticsLogger = analyticsLoggerProvider.get();
  }

  /**
   * A static factory that only forwards to the constructor and returns the injector typed as the
   * interface.
   */
  public static MembersInjector<ProxyActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {  return new ProxyActivity_MembersInjector(baseMembersInjector, analyticsLoggerProvider);
  }
}
