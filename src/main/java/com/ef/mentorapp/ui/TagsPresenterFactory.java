/*
 * Adapts ActivityModule.provideTagsPresenter to Dagger's Factory interface. Each get reads the
 * realm configuration and dictionary settings from their providers, passes them to the module and
 * returns the presenter it builds, so every call gives a new TagsPresenter. A null from the module
 * raises a NullPointerException. The constructor's asserts guard against null providers only when
 * assertions are enabled.
 */
package com.ef.mentorapp.ui;

import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.ui.activities.tag.TagsPresenter;

import dagger.internal.Factory;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class TagsPresenterFactory implements Factory<TagsPresenter> {
  private final ActivityModule module;

  private final Provider<RealmConfiguration> realmProvider;

  private final Provider<DictionarySettings> dictionarySettingsProvider;

  public TagsPresenterFactory(
      ActivityModule module,
      Provider<RealmConfiguration> realmProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {
    assert module != null;
    this.module = module;
    assert realmProvider != null;
    this.realmProvider = realmProvider;
    assert dictionarySettingsProvider != null;
    this.dictionarySettingsProvider = dictionarySettingsProvider;
  }

  @Override
  public TagsPresenter get() {  
    return createTagsPresenter();
  }

  public TagsPresenter createTagsPresenter() {  
    // The realm comes first, then settings, as provideTagsPresenter declares.
    TagsPresenter provided = module.provideTagsPresenter(realmProvider.get(), dictionarySettingsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Only wraps the constructor, so callers can keep the returned Factory and call get each time
   * they need a presenter.
   */
  public static Factory<TagsPresenter> create(
      ActivityModule module,
      Provider<RealmConfiguration> realmProvider,
      Provider<DictionarySettings> dictionarySettingsProvider) {  
    return new TagsPresenterFactory(module, realmProvider, dictionarySettingsProvider);
  }

  
}
