// Stands in for Realm's io.realm.internal.Row: one row of a table, its values in memory by field name.
package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Values are Long (INTEGER), Boolean, Float, Double, String, java.util.Date, Row (OBJECT) or a
 * List of Rows (LIST). A value never set reads as its type's default: 0, false, null or an empty
 * list. A link to a deleted row reads as null and drops out of lists.
 */
public class Row {

    final Table table;
    final Map<String, Object> values = new HashMap<String, Object>();
    boolean attached = true;

    Row(Table table) {
        this.table = table;
    }

    public Table getTable() {
        return table;
    }

    public boolean isAttached() {
        synchronized (table.shared) {
            return attached;
        }
    }

    /**
     * A removed row still gives its last values here, while Realm throws IllegalStateException on
     * reading a deleted object.
     */
    @SuppressWarnings("unchecked")
    public Object get(String fieldName) {
        synchronized (table.shared) {
            Object value = values.get(fieldName);
            String type = table.fields.get(fieldName);
            if (value instanceof Row) {
                return ((Row) value).attached ? value : null;
            }
            if (value instanceof List || (value == null && type != null && type.startsWith("LIST"))) {
                List<Row> attachedRows = new ArrayList<Row>();
                if (value != null) {
                    for (Row row : (List<Row>) value) {
                        if (row.attached) {
                            attachedRows.add(row);
                        }
                    }
                }
                return attachedRows;
            }
            if (value != null || type == null) {
                return value;
            }
            if (type.equals("INTEGER")) {
                return 0L;
            } else if (type.equals("BOOLEAN")) {
                return false;
            } else if (type.equals("FLOAT")) {
                return 0f;
            } else if (type.equals("DOUBLE")) {
                return 0d;
            }
            return null;
        }
    }

    /**
     * Numbers are stored as the type of the field's column.
     */
    public void set(String fieldName, Object value) {
        // No write transaction is needed here, while Realm throws IllegalStateException when
        // managed data changes outside one.
        synchronized (table.shared) {
            table.shared.beforeWrite(this);
            String type = table.fields.get(fieldName);
            if (value instanceof Number && "INTEGER".equals(type)) {
                value = ((Number) value).longValue();
            } else if (value instanceof Number && "FLOAT".equals(type)) {
                value = ((Number) value).floatValue();
            } else if (value instanceof Number && "DOUBLE".equals(type)) {
                value = ((Number) value).doubleValue();
            } else if (value instanceof List) {
                value = new ArrayList<Object>((List<?>) value);
            }
            values.put(fieldName, value);
        }
    }

    public void listAdd(String fieldName, int index, Row target) {
        synchronized (table.shared) {
            table.shared.beforeWrite(this);
            liveList(fieldName).add(index, target);
        }
    }

    public Row listSet(String fieldName, int index, Row target) {
        synchronized (table.shared) {
            table.shared.beforeWrite(this);
            return liveList(fieldName).set(index, target);
        }
    }

    public Row listRemove(String fieldName, int index) {
        synchronized (table.shared) {
            table.shared.beforeWrite(this);
            return liveList(fieldName).remove(index);
        }
    }

    public void listClear(String fieldName) {
        synchronized (table.shared) {
            table.shared.beforeWrite(this);
            liveList(fieldName).clear();
        }
    }

    /**
     * The stored list itself, rid of deleted rows so that indexes match what get returns.
     */
    @SuppressWarnings("unchecked")
    private List<Row> liveList(String fieldName) {
        Object value = values.get(fieldName);
        if (!(value instanceof List)) {
            value = new ArrayList<Row>();
            values.put(fieldName, value);
        }
        List<Row> list = (List<Row>) value;
        for (Iterator<Row> iterator = list.iterator(); iterator.hasNext(); ) {
            if (!iterator.next().attached) {
                iterator.remove();
            }
        }
        return list;
    }
}
