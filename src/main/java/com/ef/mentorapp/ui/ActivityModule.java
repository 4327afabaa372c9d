/*
 * Supplies three screen-level objects to a Dagger graph: a dictionary word loader, a home data
 * manager and a tags presenter. Each provider method takes its dependencies from the graph as
 * parameters and passes them straight to the constructor, so the graph must already bind
 * RealmConfiguration, DictionarySettings and each repository and service listed. No method carries
 * a scope annotation, so every request builds a new instance.
 */
package com.ef.mentorapp.ui;

import com.ef.mentorapp.data.DialogFactory;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.ServerUrlProvider;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.WordRepository;
import com.ef.mentorapp.data.session.SessionManager;
import com.ef.mentorapp.ui.activities.home.HomeDataManager;
import com.ef.mentorapp.ui.activities.tag.TagsPresenter;
import com.ef.mentorapp.ui.dictionary.DictionaryWordLoader;

import dagger.Module;
import dagger.Provides;
import io.realm.RealmConfiguration;

@Module
public class ActivityModule {

    /**
     * The parameter order here fixes the order in which DictionaryWordLoaderFactory reads and
     * passes its providers.
     */
    @Provides
    DictionaryWordLoader provideDictionaryWordLoader(UserRepository userRepository,
                                           WordRepository wordRepository,
                                           RealmConfiguration realm, ServerUrlProvider urlProvider, DictionarySettings settings) {
        return new DictionaryWordLoader(userRepository, wordRepository, realm, urlProvider, settings);
    }

    @Provides
    HomeDataManager provideHomeDataManager(RealmConfiguration realm,
                                UserRepository userRepository,
                                SessionManager sessionManager,
                                WordRepository wordRepository,
                                DialogFactory dialogFactory,
                                DictionarySettings dictionarySettings) {
        return new HomeDataManager(realm, userRepository, sessionManager, wordRepository, dialogFactory, dictionarySettings);
    }

    @Provides
    TagsPresenter provideTagsPresenter(RealmConfiguration realm,
                                DictionarySettings dictionarySettings) {
        return new TagsPresenter(realm, dictionarySettings);
    }

}
