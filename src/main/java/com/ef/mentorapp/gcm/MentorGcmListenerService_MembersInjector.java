package com.ef.mentorapp.gcm;

import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.data.UserRepository;
import com.google.android.gms.gcm.GcmListenerService;

/**
 * Copies providers into the service fields. The supertype injector runs before the service's own
 * fields are set.
 */
public final class MentorGcmListenerService_MembersInjector implements a.a_2<MentorGcmListenerService> {
  private final a.a_2<GcmListenerService> supertypeInjector;
  private final b.a.a_2<UserRepository> syncManagerProvider;
  private final b.a.a_2<AnalyticsLogger> studyNotifierProvider;

  public MentorGcmListenerService_MembersInjector(a.a_2<GcmListenerService> supertypeInjector, b.a.a_2<UserRepository> syncManagerProvider, b.a.a_2<AnalyticsLogger> studyNotifierProvider) {  
    // The asserts run only when assertions are enabled, so on a normal runtime a null provider is
    // not caught here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert studyNotifierProvider != null;
    this.studyNotifierProvider = studyNotifierProvider;
  }

  @Override
  public void a(MentorGcmListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are injected first so the subclass fields go on top of a fully injected
    // parent.
    supertypeInjector.a(instance);
    // A value is taken from each provider on every injection, so scoping depends on the provider
    // and not on this class.
    instance.syncManager = syncManagerProvider.b();
    instance.studyNotifier = studyNotifierProvider.b();
  }

  public static a.a_2<MentorGcmListenerService> create(a.a_2<GcmListenerService> supertypeInjector, b.a.a_2<UserRepository> syncManagerProvider, b.a.a_2<AnalyticsLogger> studyNotifierProvider) {  
    return new MentorGcmListenerService_MembersInjector(supertypeInjector, syncManagerProvider, studyNotifierProvider);
  }
}
