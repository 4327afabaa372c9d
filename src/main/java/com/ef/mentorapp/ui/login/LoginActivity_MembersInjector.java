/*
 * Fills LoginActivity's two injected fields: the base activity's members first, then one value
 * taken from each provider. create builds the injector, and the constructor keeps the three
 * dependencies for every later injectMembers call.
 */
package com.ef.mentorapp.ui.login;

import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.gcm.GcmTokenRegistrar;
import com.ef.mentorapp.ui.activities.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;
  private final Provider<UserRepository> dataManagerProvider;
  private final Provider<GcmTokenRegistrar> gcmManagerProvider;

  public LoginActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector,
      Provider<UserRepository> dataManagerProvider,
      Provider<GcmTokenRegistrar> gcmManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null dependency is
    // stored and fails when injectMembers uses it.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert gcmManagerProvider != null;
    this.gcmManagerProvider = gcmManagerProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseActivity members are filled before this class's own fields.
    baseMembersInjector.injectMembers(instance);
    // get is called on every injection; whether it hands back a shared instance depends on the
    // provider.
    instance.dataManager = dataManagerProvider.get();
    instance.gcmManager = gcmManagerProvider.get();
  }

  public static MembersInjector<LoginActivity> create(MembersInjector<BaseActivity> baseMembersInjector,
      Provider<UserRepository> dataManagerProvider,
      Provider<GcmTokenRegistrar> gcmManagerProvider) {
    return new LoginActivity_MembersInjector(baseMembersInjector, dataManagerProvider, gcmManagerProvider);
  }
}
