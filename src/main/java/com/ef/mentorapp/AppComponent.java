/*
 * Declares what the application's dependency graph hands out: two getters for shared objects and
 * one inject method for each activity, fragment or service that needs its fields filled.
 * DaggerAppComponent implements every method by delegating to a provider or members injector wired
 * once in its initialize step. Adding a screen here therefore also needs a matching injector field
 * and wiring there.
 */
package com.ef.mentorapp;

import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.gcm.MentorGcmListenerService;
import com.ef.mentorapp.gcm.MentorInstanceIDListenerService;
import com.ef.mentorapp.ui.WordListFragment;
import com.ef.mentorapp.ui.activities.ForcedUpdateActivity;
import com.ef.mentorapp.ui.activities.ProxyActivity;
import com.ef.mentorapp.ui.activities.home.HomeActivity;
import com.ef.mentorapp.ui.activities.settings.SettingsFragment;
import com.ef.mentorapp.ui.activities.splash.SplashActivity;
import com.ef.mentorapp.ui.activities.tag.TagsActivity;
import com.ef.mentorapp.ui.dictionary.DictionaryEntryActivity;
import com.ef.mentorapp.ui.dictionary.DictionarySearchActivity;
import com.ef.mentorapp.ui.login.LoginActivity;
import com.ef.mentorapp.ui.session.SessionActivity;
import com.ef.mentorapp.ui.session.mentoractivities.AudioVsTextFragment;
import com.ef.mentorapp.ui.session.mentoractivities.MentorActivityFragment;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsAudiosFragment;

public interface AppComponent{
    /**
     * MentorApp calls this and getDictionarySettings from its event handlers, outside any injected
     * class. Each is backed by a scoped provider, so every call returns the same instance for the
     * component's lifetime.
     */
    UserRepository getUserRepository();

    DictionarySettings getDictionarySettings();

    void inject(MentorGcmListenerService service);

    void inject(MentorInstanceIDListenerService service);

    void inject(TagsActivity activity);

    void inject(DictionarySearchActivity activity);

    void inject(WordListFragment fragment);

    void inject(SettingsFragment fragment);

    void inject(TextVsAudiosFragment fragment);

    void inject(AudioVsTextFragment fragment);

    void inject(ForcedUpdateActivity activity);

    void inject(DictionaryEntryActivity activity);

    void inject(LoginActivity activity);

    void inject(MentorActivityFragment fragment);

    void inject(SessionActivity activity);

    void inject(HomeActivity activity);

    void inject(SplashActivity activity);

    void inject(ProxyActivity activity);
}
