/*
 * Marks a Realm module that a Realm configuration can reference.
 */
package com.ef.mentorapp.data.model.realm.dictionary;

import io.realm.annotations.RealmModule;

@RealmModule
public class DictionaryModule {

    public DictionaryModule() { }
}
