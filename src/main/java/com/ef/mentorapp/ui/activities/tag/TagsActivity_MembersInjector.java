/*
 * Fills a TagsActivity's dependencies. injectMembers runs the BaseActivity injector on the same
 * instance, then sets presenter from the provider. A null instance throws NullPointerException.
 * The constructor checks its arguments for null only when Java assertions are enabled. create
 * builds the same object as the constructor.
 */
package com.ef.mentorapp.ui.activities.tag;

import com.ef.mentorapp.ui.activities.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagsActivity_MembersInjector implements MembersInjector<TagsActivity> {
  private final MembersInjector<BaseActivity> baseInjector;

  private final Provider<TagsPresenter> presenterProvider;

  public TagsActivity_MembersInjector(
      MembersInjector<BaseActivity> baseInjector, Provider<TagsPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TagsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first, so the superclass fields are ready before the presenter is assigned.
    baseInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TagsActivity> create(
      MembersInjector<BaseActivity> baseInjector, Provider<TagsPresenter> presenterProvider) {
    return new TagsActivity_MembersInjector(baseInjector, presenterProvider);
  }
}
