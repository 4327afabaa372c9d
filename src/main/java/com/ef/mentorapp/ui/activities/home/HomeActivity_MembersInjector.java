/*
 * Fills HomeActivity's injected fields for Dagger. injectMembers first runs the BaseActivity
 * injector, then assigns homeManager from its provider, and the provider's scope decides whether
 * that value is shared.
 */
package com.ef.mentorapp.ui.activities.home;

import com.ef.mentorapp.ui.activities.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<HomeDataManager> homeManagerProvider;

  public HomeActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector, Provider<HomeDataManager> homeManagerProvider) {  
    // These asserts run only when assertions are enabled; create is the factory that builds this
    // injector.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert homeManagerProvider != null;
    this.homeManagerProvider = homeManagerProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {  
    // A null instance fails with a NullPointerException before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.homeManager = homeManagerProvider.get();
  }

  public static MembersInjector<HomeActivity> create(MembersInjector<BaseActivity> baseInjector, Provider<HomeDataManager> homeManagerProvider) {
    return new HomeActivity_MembersInjector(baseInjector, homeManagerProvider);
  }
}
