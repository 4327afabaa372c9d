package com.ef.mentorapp.ui.activities.home;

import com.ef.mentorapp.ui.activities.base.BaseActivity;

/**
 * Fills in the base activity's members first, then homeManager. onCreate calls this before
 * setContentView, so homeManager is ready when the activity starts using it.
 */
public final class HomeActivity_MembersInjector implements a.a_2<HomeActivity> {
  private final a.a_2<BaseActivity> baseInjector;
  private final b.a.a_2<HomeDataManager> homeManagerProvider;

  public HomeActivity_MembersInjector(a.a_2<BaseActivity> baseInjector, b.a.a_2<HomeDataManager> homeManagerProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert homeManagerProvider != null;
    this.homeManagerProvider = homeManagerProvider;
  }

  @Override
  public void a(HomeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.a(instance);
    // A fresh value is taken from the provider on each injection.
    instance.homeManager = homeManagerProvider.b();
  }

  public static a.a_2<HomeActivity> create(a.a_2<BaseActivity> baseInjector, b.a.a_2<HomeDataManager> homeManagerProvider) {
    return new HomeActivity_MembersInjector(baseInjector, homeManagerProvider);
  }
}
