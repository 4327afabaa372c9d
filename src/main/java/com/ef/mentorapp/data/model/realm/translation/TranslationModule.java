/*
 * Declares a Realm module that a Realm configuration can name for its schema.
 */
package com.ef.mentorapp.data.model.realm.translation;

import io.realm.annotations.RealmModule;

@RealmModule
public class TranslationModule {
}
