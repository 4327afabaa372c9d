// Stands in for Realm's io.realm.DynamicRealmObject: one row read and written by field name.
package io.realm;

import io.realm.internal.Row;

public class DynamicRealmObject {

    private final Row row;

    DynamicRealmObject(Row row) {
        this.row = row;
    }

    /**
     * The stored value: Long for integer fields, else Boolean, Float, Double, String or Date.
     */
    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) row.get(fieldName);
    }

    public void set(String fieldName, Object value) {
        row.set(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        row.set(fieldName, value);
    }
}
