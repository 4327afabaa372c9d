/*
 * Fills the injectable fields of a DictionarySearchActivity. The fields declared on BaseActivity
 * are filled first, through a delegate injector, and then five subclass fields are filled from
 * their providers. The static create method only forwards its arguments to the constructor.
 */
package com.ef.mentorapp.ui.dictionary;

import com.ef.mentorapp.data.AnalyticsLogger;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.ui.activities.base.BaseActivity;

import dagger.MembersInjector;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class DictionarySearchActivity_MembersInjector
        implements MembersInjector<DictionarySearchActivity> {

    /**
     * This delegate fills the fields declared on BaseActivity. It runs before any subclass field
     * is assigned, so the base state is in place first.
     */
    private final MembersInjector<BaseActivity> baseInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AnalyticsLogger> searchAnalyticsProvider;
    private final Provider<RealmConfiguration> userRealmConfigProvider;
    /**
     * This provider has the same type as userRealmConfigProvider, so the two are told apart only
     * by their position in the constructor and in create. Swapping those arguments would hand the
     * activity the wrong Realm with no type error.
     */
    private final Provider<RealmConfiguration> dictionaryRealmConfigProvider;
    private final Provider<DictionarySettings> settingsProvider;

    public DictionarySearchActivity_MembersInjector(
            MembersInjector<BaseActivity> baseInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AnalyticsLogger> searchAnalyticsProvider,
            Provider<RealmConfiguration> userRealmConfigProvider,
            Provider<RealmConfiguration> dictionaryRealmConfigProvider,
            Provider<DictionarySettings> settingsProvider
    ) {
        // These asserts only run when Java assertions are enabled. Otherwise a null provider is
        // stored here and fails later, at its get() call.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert searchAnalyticsProvider != null;
        this.searchAnalyticsProvider = searchAnalyticsProvider;
        assert userRealmConfigProvider != null;
        this.userRealmConfigProvider = userRealmConfigProvider;
        assert dictionaryRealmConfigProvider != null;
        this.dictionaryRealmConfigProvider = dictionaryRealmConfigProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public void injectMembers(DictionarySearchActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseInjector.injectMembers(instance);
        // get() is called again on every injection, so whether activities share an instance
        // depends on how each provider is scoped.
        instance.userRepository = userRepositoryProvider.get();
        instance.searchAnalytics = searchAnalyticsProvider.get();
        instance.userRealmConfig = userRealmConfigProvider.get();
        instance.dictionaryRealmConfig = dictionaryRealmConfigProvider.get();
        // The DictionarySettings value is stored in the field named preferences.
        instance.preferences = settingsProvider.get();
    }

    public static MembersInjector<DictionarySearchActivity> create(
            MembersInjector<BaseActivity> baseInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AnalyticsLogger> searchAnalyticsProvider,
            Provider<RealmConfiguration> userRealmConfigProvider,
            Provider<RealmConfiguration> dictionaryRealmConfigProvider,
            Provider<DictionarySettings> settingsProvider
    ) {
        return new DictionarySearchActivity_MembersInjector(
                baseInjector,
                userRepositoryProvider,
                searchAnalyticsProvider,
                userRealmConfigProvider,
                dictionaryRealmConfigProvider,
                settingsProvider
        );
    }
}
