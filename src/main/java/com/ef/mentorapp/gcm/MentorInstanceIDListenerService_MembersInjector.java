/*
 * Dagger members injector for MentorInstanceIDListenerService. It runs the supertype injector
 * first, then sets the tokenRegistrar field from its provider. The create method builds an
 * injector from the two providers.
 */
package com.ef.mentorapp.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MentorInstanceIDListenerService_MembersInjector implements MembersInjector<MentorInstanceIDListenerService> {
  private final MembersInjector<InstanceIDListenerService> supertypeInjector;
  private final Provider<GcmTokenRegistrar> tokenRegistrarProvider;

  /**
   * The asserts only run when assertions are enabled, so a null argument may otherwise pass here
   * and fail during injection.
   */
  public MentorInstanceIDListenerService_MembersInjector(MembersInjector<InstanceIDListenerService> supertypeInjector, Provider<GcmTokenRegistrar> tokenRegistrarProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tokenRegistrarProvider != null;
    this.tokenRegistrarProvider = tokenRegistrarProvider;
  }

  @Override
  public void injectMembers(MentorInstanceIDListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs before this class's own field is set, and the provider is asked
    // again on each injection.
    supertypeInjector.injectMembers(instance);
    instance.tokenRegistrar = tokenRegistrarProvider.get();
  }

  public static MembersInjector<MentorInstanceIDListenerService> create(MembersInjector<InstanceIDListenerService> supertypeInjector, Provider<GcmTokenRegistrar> tokenRegistrarProvider) {  
    return new MentorInstanceIDListenerService_MembersInjector(supertypeInjector, tokenRegistrarProvider);
  }
}
