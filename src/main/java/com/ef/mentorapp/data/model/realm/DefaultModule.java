/*
 * Carries only Realm's module annotation; the class declares no members.
 */
package com.ef.mentorapp.data.model.realm;

import io.realm.annotations.RealmModule;

@RealmModule
public class DefaultModule {
}
