// Stands in for Realm's io.realm.DynamicRealm: access by class name, as a migration has it.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration, SharedRealm sharedRealm) {
        super(configuration, sharedRealm);
    }

    public RealmSchema getSchema() {
        return new RealmSchema(sharedRealm);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<DynamicRealmObject>(this, DynamicRealmObject.class, sharedRealm.getTable(RealmSchema.TABLE_PREFIX + className));
    }

    public DynamicRealmObject createObject(String className) {
        return new DynamicRealmObject(sharedRealm.getTable(RealmSchema.TABLE_PREFIX + className).addEmptyRow());
    }

    @Override
    <E> E get(Class<E> clazz, Row row) {
        return clazz.cast(new DynamicRealmObject(row));
    }
}
