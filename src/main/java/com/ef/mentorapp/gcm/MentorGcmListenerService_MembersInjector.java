/*
 * Dagger members injector for MentorGcmListenerService. It runs the supertype injector first, then
 * fills the syncManager and analyticsLogger fields from their providers. The create method builds
 * an injector from the three providers.
 */
package com.ef.mentorapp.gcm;

import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.data.UserRepository;
import com.google.android.gms.gcm.GcmListenerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MentorGcmListenerService_MembersInjector implements MembersInjector<MentorGcmListenerService> {
  private final MembersInjector<GcmListenerService> supertypeInjector;
  private final Provider<UserRepository> syncManagerProvider;
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * The asserts only run when assertions are enabled. Without them, a null provider is accepted
   * here and fails later, during injection.
   */
  public MentorGcmListenerService_MembersInjector(MembersInjector<GcmListenerService> supertypeInjector, Provider<UserRepository> syncManagerProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert syncManagerProvider != null;
    this.syncManagerProvider = syncManagerProvider;
    assert analyticsLoggerProvider != null;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public void injectMembers(MentorGcmListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so members of the base class are set before this class's
    // own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the providers again, so the scope of each provider decides whether
    // instances are shared between services.
    instance.syncManager = syncManagerProvider.get();
    instance.analyticsLogger = analyticsLoggerProvider.get();
  }

  public static MembersInjector<MentorGcmListenerService> create(MembersInjector<GcmListenerService> supertypeInjector, Provider<UserRepository> syncManagerProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {  
    return new MentorGcmListenerService_MembersInjector(supertypeInjector, syncManagerProvider, analyticsLoggerProvider);
  }
}
