// Stands in for Realm's io.realm.RealmModel: the type every model class has.
package io.realm;

public interface RealmModel {
}
