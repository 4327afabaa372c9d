// Stands in for Realm's io.realm.RealmObjectSchema: the fields of one class, as a migration changes them.
package io.realm;

import io.realm.internal.Table;

import java.util.Date;

/**
 * Any other class, byte[] included, becomes an INTEGER column in this stub, whereas Realm maps
 * byte[] to BINARY and throws IllegalArgumentException for a type it does not support.
 */
public class RealmObjectSchema {

    private final Table table;

    RealmObjectSchema(Table table) {
        this.table = table;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        table.addColumn(typeOf(fieldType), fieldName);
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.PRIMARY_KEY) {
                table.setPrimaryKey(fieldName);
            }
        }
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        table.addColumnLink(RealmFieldType.LIST, fieldName, objectSchema.table);
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        table.removeColumn(fieldName);
        return this;
    }

    private static RealmFieldType typeOf(Class<?> fieldType) {
        if (fieldType == String.class) {
            return RealmFieldType.STRING;
        } else if (fieldType == Boolean.TYPE || fieldType == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        } else if (fieldType == Float.TYPE || fieldType == Float.class) {
            return RealmFieldType.FLOAT;
        } else if (fieldType == Double.TYPE || fieldType == Double.class) {
            return RealmFieldType.DOUBLE;
        } else if (fieldType == Date.class) {
            return RealmFieldType.DATE;
        }
        return RealmFieldType.INTEGER;
    }
}
