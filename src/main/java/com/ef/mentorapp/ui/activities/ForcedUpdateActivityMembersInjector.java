package com.ef.mentorapp.ui.activities;

import com.ef.mentorapp.data.DialogFactory;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.ui.activities.base.BaseActivity;

/**
 * Fills the injected fields of ForcedUpdateActivity; the base injector runs first so inherited
 * members are set before this class's own.
 */
public final class ForcedUpdateActivityMembersInjector implements a.a_2<ForcedUpdateActivity> {
  private final a.a_2<BaseActivity> baseMembersInjector;

  private final b.a.a_2<DialogFactory> updateManagerProvider;

  private final b.a.a_2<UserRepository> mediaStoreProvider;

  public ForcedUpdateActivityMembersInjector(a.a_2<BaseActivity> baseMembersInjector,
      b.a.a_2<DialogFactory> updateManagerProvider,
      b.a.a_2<UserRepository> mediaStoreProvider) {  
    // Asserts only fire when assertions are enabled; otherwise null providers surface later, on
    // injection.
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert updateManagerProvider != null;
    this.updateManagerProvider = updateManagerProvider;
    assert mediaStoreProvider != null;
    this.mediaStoreProvider = mediaStoreProvider;
  }

  @Override
  public void a(ForcedUpdateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.a(instance);
    // A value is fetched from each provider on every injection.
    instance.updateManager = updateManagerProvider.b();
    instance.mediaStore = mediaStoreProvider.b();
  }

  public static a.a_2<ForcedUpdateActivity> create(
      a.a_2<BaseActivity> baseMembersInjector,
      b.a.a_2<DialogFactory> updateManagerProvider,
      b.a.a_2<UserRepository> mediaStoreProvider) {  return new ForcedUpdateActivityMembersInjector(baseMembersInjector, updateManagerProvider, mediaStoreProvider);
  }
}
