/*
 * Implements Dagger's MembersInjector for ForcedUpdateActivity from a base injector and two
 * providers. injectMembers rejects a null instance, runs the BaseActivity injector on it, then
 * assigns updateManager and userRepository from their providers' get() results.
 */
package com.ef.mentorapp.ui.activities;

import com.ef.mentorapp.data.DialogFactory;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.ui.activities.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForcedUpdateActivity_MembersInjector implements MembersInjector<ForcedUpdateActivity> {
  private final MembersInjector<BaseActivity> baseMembersInjector;

  private final Provider<DialogFactory> updateManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ForcedUpdateActivity_MembersInjector(MembersInjector<BaseActivity> baseMembersInjector,
      Provider<DialogFactory> updateManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {  
    // Each assert checks its argument only when the runtime has assertions enabled.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert updateManagerProvider != null;
    this.updateManagerProvider = updateManagerProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(ForcedUpdateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so BaseActivity's fields are set before this class's own.
    baseMembersInjector.injectMembers(instance);
    instance.updateManager = updateManagerProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * A static factory that only forwards to the constructor and returns the injector typed as the
   * interface.
   */
  public static MembersInjector<ForcedUpdateActivity> create(
      MembersInjector<BaseActivity> baseMembersInjector,
      Provider<DialogFactory> updateManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {  return new ForcedUpdateActivity_MembersInjector(baseMembersInjector, updateManagerProvider, userRepositoryProvider);
  }
}
