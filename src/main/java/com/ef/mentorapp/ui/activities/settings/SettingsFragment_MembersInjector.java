/*
 * Fills a SettingsFragment's injected fields for Dagger. injectMembers first runs the
 * PreferenceFragment injector, then sets dataManager and updateManager, asking each provider once
 * per call. The providers are fixed at construction, and create is a static factory that takes the
 * same arguments as the constructor.
 */
package com.ef.mentorapp.ui.activities.settings;

import android.preference.PreferenceFragment;

import com.ef.mentorapp.data.DialogFactory;
import com.ef.mentorapp.data.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector
    implements MembersInjector<SettingsFragment> {
  private final MembersInjector<PreferenceFragment> fragmentMembersInjector;
  private final Provider<UserRepository>
      dataManagerProvider;
  private final Provider<DialogFactory>
      updateManagerProvider;

  public SettingsFragment_MembersInjector(
      MembersInjector<PreferenceFragment> fragmentMembersInjector,
      Provider<UserRepository> dataManagerProvider, Provider<DialogFactory> updateManagerProvider) {
    // These asserts check for null only when Java assertions are enabled.
    assert fragmentMembersInjector != null;
    this.fragmentMembersInjector = fragmentMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert updateManagerProvider != null;
    this.updateManagerProvider = updateManagerProvider;
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null target is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then this class's own fields.
    fragmentMembersInjector.injectMembers(instance);
    instance.dataManager = dataManagerProvider.get();
    instance.updateManager = updateManagerProvider.get();
  }

  public static MembersInjector<SettingsFragment> create(
      MembersInjector<PreferenceFragment> fragmentMembersInjector,
      Provider<UserRepository> dataManagerProvider, Provider<DialogFactory> updateManagerProvider) {
    return new SettingsFragment_MembersInjector(
        fragmentMembersInjector, dataManagerProvider, updateManagerProvider);
  }
}
