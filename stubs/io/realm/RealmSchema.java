// Stands in for Realm's io.realm.RealmSchema: the classes (tables) of a file, as a migration changes them.
package io.realm;

import io.realm.internal.SharedRealm;

public class RealmSchema {

    static final String TABLE_PREFIX = "class_";

    final SharedRealm sharedRealm;

    RealmSchema(SharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    /**
     * Null when the file has no such class.
     */
    public RealmObjectSchema get(String className) {
        if (!sharedRealm.hasTable(TABLE_PREFIX + className)) {
            return null;
        }
        return new RealmObjectSchema(sharedRealm.getTable(TABLE_PREFIX + className));
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(sharedRealm.getTable(TABLE_PREFIX + className));
    }

    public void remove(String className) {
        sharedRealm.removeTable(TABLE_PREFIX + className);
    }
}
