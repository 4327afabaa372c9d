/*
 * Dagger members injector for MentorActivityFragment: injectMembers runs the AppFragment injector
 * on the instance first, then sets realmConfiguration from its provider, which onCreate needs
 * before it opens Realm.
 */
package com.ef.mentorapp.ui.session.mentoractivities;

import com.ef.mentorapp.ui.fragment.base.AppFragment;

import dagger.MembersInjector;
import io.realm.RealmConfiguration;
import javax.inject.Provider;

public final class MentorActivityFragment_MembersInjector implements MembersInjector<MentorActivityFragment> {
    private final MembersInjector<AppFragment> baseMembersInjector;
    private final Provider<RealmConfiguration> realmProvider;

    public MentorActivityFragment_MembersInjector(MembersInjector<AppFragment> baseMembersInjector, Provider<RealmConfiguration> realmProvider) {
        // These null checks apply only when assertions are enabled.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert realmProvider != null;
        this.realmProvider = realmProvider;
    }

    @Override
    public void injectMembers(MentorActivityFragment instance) {
        // A null instance throws a NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseMembersInjector.injectMembers(instance);
            instance.realmConfiguration = this.realmProvider.get();
        }
    }

    /**
     * Static factory that pairs the base injector with the configuration provider.
     */
    public static MembersInjector<MentorActivityFragment> create(MembersInjector<AppFragment> baseMembersInjector, Provider<RealmConfiguration> realmProvider) {
        return new MentorActivityFragment_MembersInjector(baseMembersInjector, realmProvider);
    }
}
