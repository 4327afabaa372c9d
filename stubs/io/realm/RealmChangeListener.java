// Stands in for Realm's io.realm.RealmChangeListener: told after each commit to the file.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
