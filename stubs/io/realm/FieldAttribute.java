// Stands in for Realm's io.realm.FieldAttribute: attributes a migration gives a new field.
package io.realm;

public enum FieldAttribute {
    /**
     * Only PRIMARY_KEY here; Realm also has INDEXED and REQUIRED.
     */
    PRIMARY_KEY
}
