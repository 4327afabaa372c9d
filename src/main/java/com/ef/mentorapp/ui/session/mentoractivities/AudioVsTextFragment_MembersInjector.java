/*
 * Dagger members injector for AudioVsTextFragment. injectMembers first hands the instance to the
 * injector for BaseMentorActivityFragment, which fills the inherited fields, and then sets
 * audioPlayer, userRepository and serverConfig from their providers. create is the static factory
 * that wires the four dependencies together.
 */
package com.ef.mentorapp.ui.session.mentoractivities;

import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.ui.audio.AudioPlayer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AudioVsTextFragment_MembersInjector implements MembersInjector<AudioVsTextFragment> {
    private final MembersInjector<BaseMentorActivityFragment> baseMembersInjector;
    private final Provider<AudioPlayer> audioPlayerProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ServerUrlProvider> serverConfigProvider;

    public AudioVsTextFragment_MembersInjector(MembersInjector<BaseMentorActivityFragment> baseMembersInjector, Provider<AudioPlayer> audioPlayerProvider, Provider<UserRepository> userRepositoryProvider, Provider<ServerUrlProvider> serverConfigProvider) {
        // These asserts reject null dependencies only when Java assertions are enabled; otherwise
        // a null is stored and fails later, when it is used.
        assert baseMembersInjector != null;
        this.baseMembersInjector = baseMembersInjector;
        assert audioPlayerProvider != null;
        this.audioPlayerProvider = audioPlayerProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert serverConfigProvider != null;
        this.serverConfigProvider = serverConfigProvider;
    }

    @Override
    public void injectMembers(AudioVsTextFragment instance) {
        // A null instance fails at once with a NullPointerException, before any field is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.baseMembersInjector.injectMembers(instance);
            // Each injection asks the provider again, so whether fragments share one object
            // depends on how the provider is scoped.
            instance.audioPlayer = this.audioPlayerProvider.get();
            instance.userRepository = this.userRepositoryProvider.get();
            instance.serverConfig = this.serverConfigProvider.get();
        }
    }

    public static MembersInjector<AudioVsTextFragment> create(MembersInjector<BaseMentorActivityFragment> baseMembersInjector, Provider<AudioPlayer> audioPlayerProvider, Provider<UserRepository> userRepositoryProvider, Provider<ServerUrlProvider> serverConfigProvider) {
        return new AudioVsTextFragment_MembersInjector(baseMembersInjector, audioPlayerProvider, userRepositoryProvider, serverConfigProvider);
    }
}
