// Stands in for Realm's io.realm.RealmObject: the superclass of the model classes.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public abstract class RealmObject implements RealmModel {

    /**
     * Deletes the managed object's row. Links to it read as null from then on.
     */
    public final void deleteFromRealm() {
        // An unmanaged object throws ClassCastException here; Realm throws
        // IllegalArgumentException.
        Row row = ((RealmObjectProxy) this).realmGet$proxyState().getRow$realm();
        row.getTable().removeRow(row);
    }

    /**
     * False once a managed object's row is deleted; an unmanaged object is always valid.
     */
    public final boolean isValid() {
        return !(this instanceof RealmObjectProxy) || ((RealmObjectProxy) this).realmGet$proxyState().getRow$realm().isAttached();
    }

    /**
     * Managed objects are equal when they stand for the same row.
     */
    @Override
    public boolean equals(Object o) {
        if (this instanceof RealmObjectProxy && o instanceof RealmObjectProxy) {
            return ((RealmObjectProxy) this).realmGet$proxyState().getRow$realm() == ((RealmObjectProxy) o).realmGet$proxyState().getRow$realm();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        if (this instanceof RealmObjectProxy) {
            return ((RealmObjectProxy) this).realmGet$proxyState().getRow$realm().hashCode();
        }
        return super.hashCode();
    }
}
