// Stands in for Realm's io.realm.RealmList: a model's to-many field. Unmanaged it is a plain list;
// managed it reads and writes the list stored in its object's row.
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmModel> extends AbstractList<E> {

    private final List<E> unmanagedList;
    private final Class<E> clazz;
    private final Row row;
    private final String fieldName;
    private final BaseRealm realm;

    public RealmList() {
        unmanagedList = new ArrayList<E>();
        clazz = null;
        row = null;
        fieldName = null;
        realm = null;
    }

    RealmList(Class<E> clazz, Row row, String fieldName, BaseRealm realm) {
        unmanagedList = null;
        this.clazz = clazz;
        this.row = row;
        this.fieldName = fieldName;
        this.realm = realm;
    }

    @Override
    public E get(int location) {
        if (unmanagedList != null) {
            return unmanagedList.get(location);
        }
        return realm.get(clazz, rows().get(location));
    }

    @Override
    public int size() {
        return unmanagedList != null ? unmanagedList.size() : rows().size();
    }

    /**
     * On a managed list an unmanaged object is copied into the realm first.
     */
    @Override
    public void add(int location, E object) {
        if (unmanagedList != null) {
            unmanagedList.add(location, object);
        } else {
            row.listAdd(fieldName, location, ProxyState.rowOf(((Realm) realm).manage(object)));
        }
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        if (unmanagedList != null) {
            return unmanagedList.set(location, object);
        }
        E old = get(location);
        row.listSet(fieldName, location, ProxyState.rowOf(((Realm) realm).manage(object)));
        return old;
    }

    @Override
    public E remove(int location) {
        E old = get(location);
        if (unmanagedList != null) {
            unmanagedList.remove(location);
        } else {
            row.listRemove(fieldName, location);
        }
        modCount++;
        return old;
    }

    /**
     * Empties the list; the objects stay in the realm.
     */
    @Override
    public void clear() {
        if (unmanagedList != null) {
            unmanagedList.clear();
        } else {
            row.listClear(fieldName);
        }
        modCount++;
    }

    /**
     * Deletes the list's objects from the realm, which empties the list.
     */
    public void deleteAllFromRealm() {
        // On an unmanaged list this and sort fail with NullPointerException; Realm throws
        // UnsupportedOperationException.
        for (Row target : rows()) {
            target.getTable().removeRow(target);
        }
        row.listClear(fieldName);
        modCount++;
    }

    public RealmResults<E> sort(String fieldName) {
        return new RealmQuery<E>(realm, clazz, row, this.fieldName).findAllSorted(fieldName);
    }

    @SuppressWarnings("unchecked")
    private List<Row> rows() {
        return (List<Row>) row.get(fieldName);
    }
}
