// Stands in for Realm's io.realm.RealmFieldType: the column types, named as in the database file.
package io.realm;

public enum RealmFieldType {
    /**
     * Realm also has BINARY and other types this stub lacks.
     */
    INTEGER, BOOLEAN, STRING, FLOAT, DOUBLE, DATE, OBJECT, LIST
}
