package com.ef.mentorapp.ui.activities.tag;

import com.ef.mentorapp.ui.activities.base.BaseActivity;

public final class TagsActivity_MembersInjector implements a.a_2<TagsActivity> {
  private final a.a_2<BaseActivity> baseInjector;

  private final b.a.a_2<TagsPresenter> presenterProvider;

  public TagsActivity_MembersInjector(
      a.a_2<BaseActivity> baseInjector, b.a.a_2<TagsPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // during injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void a(TagsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are injected first, then this class's presenter.
    baseInjector.a(instance);
    // A presenter is taken from the provider on every injection, so each activity instance gets
    // whatever the provider returns at that point.
    instance.presenter = presenterProvider.b();
  }

  public static a.a_2<TagsActivity> create(
      a.a_2<BaseActivity> baseInjector, b.a.a_2<TagsPresenter> presenterProvider) {
    return new TagsActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
