// Stands in for Realm's io.realm.internal.Table: one table of a database file, its rows in memory.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Table {

    final SharedRealm shared;
    final String name;
    /** Field name to type, as written in the file: "STRING", "INTEGER", "OBJECT:class_X", "LIST:class_X", ... */
    final Map<String, String> fields = new LinkedHashMap<String, String>();
    String primaryKey;
    final List<Row> rows = new ArrayList<Row>();

    Table(SharedRealm shared, String name) {
        this.shared = shared;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Adds the column unless the table has it already.
     */
    public void addColumn(RealmFieldType type, String fieldName) {
        synchronized (shared) {
            if (!fields.containsKey(fieldName)) {
                shared.schemaChanged();
                fields.put(fieldName, type.name());
            }
        }
    }

    public void addColumnLink(RealmFieldType type, String fieldName, Table target) {
        synchronized (shared) {
            if (!fields.containsKey(fieldName)) {
                shared.schemaChanged();
                fields.put(fieldName, type.name() + ":" + target.name);
            }
        }
    }

    public void removeColumn(String fieldName) {
        synchronized (shared) {
            shared.schemaChanged();
            fields.remove(fieldName);
            if (fieldName.equals(primaryKey)) {
                primaryKey = null;
            }
            for (Row row : rows) {
                row.values.remove(fieldName);
            }
        }
    }

    /**
     * This gives the type as written in the file, such as "LIST:class_X", while Realm's Table
     * gives a RealmFieldType by column index.
     */
    public String getColumnType(String fieldName) {
        synchronized (shared) {
            return fields.get(fieldName);
        }
    }

    public void setPrimaryKey(String fieldName) {
        synchronized (shared) {
            if (!fieldName.equals(primaryKey)) {
                shared.schemaChanged();
                primaryKey = fieldName;
            }
        }
    }

    public String getPrimaryKey() {
        synchronized (shared) {
            return primaryKey;
        }
    }

    public Row addEmptyRow() {
        synchronized (shared) {
            shared.beforeWrite(this);
            Row row = new Row(this);
            rows.add(row);
            return row;
        }
    }

    public void removeRow(Row row) {
        synchronized (shared) {
            if (row.attached) {
                shared.beforeWrite(this);
                rows.remove(row);
                row.attached = false;
            }
        }
    }

    public void clear() {
        synchronized (shared) {
            shared.beforeWrite(this);
            for (Row row : rows) {
                row.attached = false;
            }
            rows.clear();
        }
    }

    /**
     * A copy of the rows, in table order.
     */
    public List<Row> getRows() {
        synchronized (shared) {
            return new ArrayList<Row>(rows);
        }
    }

    public Row findFirst(String fieldName, Object value) {
        synchronized (shared) {
            for (Row row : rows) {
                Object stored = row.get(fieldName);
                if (stored == null ? value == null : stored.equals(value)) {
                    return row;
                }
            }
            return null;
        }
    }
}
