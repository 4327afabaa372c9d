package com.ef.mentorapp.ui.activities.settings;

import android.preference.PreferenceFragment;

import com.ef.mentorapp.data.DialogFactory;
import com.ef.mentorapp.data.UserRepository;

/**
 * Sets the injected fields of SettingsFragment after the PreferenceFragment members.
 */
public final class SettingsFragmentMembersInjector
    implements a.a_2<SettingsFragment> {
  private final a.a_2<PreferenceFragment> fragmentMembersInjector;
  private final b.a.a_2<UserRepository>
      dataManagerProvider;
  private final b.a.a_2<DialogFactory>
      updateManagerProvider;

  public SettingsFragmentMembersInjector(
      a.a_2<PreferenceFragment> fragmentMembersInjector,
      b.a.a_2<UserRepository> dataManagerProvider, b.a.a_2<DialogFactory> updateManagerProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails later when
    // used.
    assert fragmentMembersInjector != null;
    this.fragmentMembersInjector = fragmentMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert updateManagerProvider != null;
    this.updateManagerProvider = updateManagerProvider;
  }

  @Override
  public void a(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's fields.
    fragmentMembersInjector.a(instance);
    instance.dataManager = dataManagerProvider.b();
    instance.updateManager = updateManagerProvider.b();
  }

  public static a.a_2<SettingsFragment> create(
      a.a_2<PreferenceFragment> fragmentMembersInjector,
      b.a.a_2<UserRepository> dataManagerProvider, b.a.a_2<DialogFactory> updateManagerProvider) {
    return new SettingsFragmentMembersInjector(
        fragmentMembersInjector, dataManagerProvider, updateManagerProvider);
  }
}
