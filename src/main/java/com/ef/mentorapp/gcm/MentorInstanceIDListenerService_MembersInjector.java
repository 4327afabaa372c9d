package com.ef.mentorapp.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Sets tokenRegistrar from its provider after the InstanceIDListenerService supertype is injected.
 */
public final class MentorInstanceIDListenerService_MembersInjector implements a.a_2<MentorInstanceIDListenerService> {
  private final a.a_2<InstanceIDListenerService> supertypeInjector;
  private final b.a.a_2<GcmTokenRegistrar> tokenRegistrarProvider;

  public MentorInstanceIDListenerService_MembersInjector(a.a_2<InstanceIDListenerService> supertypeInjector, b.a.a_2<GcmTokenRegistrar> tokenRegistrarProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert tokenRegistrarProvider != null;
    this.tokenRegistrarProvider = tokenRegistrarProvider;
  }

  @Override
  public void a(MentorInstanceIDListenerService instance) {
    // A null instance throws at once and nothing is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.a(instance);
    instance.tokenRegistrar = tokenRegistrarProvider.b();
  }

  /**
   * Static factory used by the component. It performs the same null assertions as the constructor.
   */
  public static a.a_2<MentorInstanceIDListenerService> create(a.a_2<InstanceIDListenerService> supertypeInjector, b.a.a_2<GcmTokenRegistrar> tokenRegistrarProvider) {  
    return new MentorInstanceIDListenerService_MembersInjector(supertypeInjector, tokenRegistrarProvider);
  }
}
