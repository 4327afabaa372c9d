// Stands in for Realm's io.realm.RealmQuery: conditions on the rows of a table, or of a list.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A field name may be a path through links and lists ("knowledge.stage", "tagUuids.val"); a row
 * matches when any value reached by the path matches.
 */
public class RealmQuery<E> {

    private static final int EQUAL_TO = 0;
    private static final int NOT_EQUAL_TO = 1;
    private static final int BEGINS_WITH = 2;

    final BaseRealm realm;
    final Class<E> clazz;
    private final Table table;
    private final Row listOwner;
    private final String listField;
    private final List<Object[]> conditions = new ArrayList<Object[]>();

    RealmQuery(BaseRealm realm, Class<E> clazz, Table table) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = table;
        this.listOwner = null;
        this.listField = null;
    }

    /**
     * A query on the objects of a managed list.
     */
    RealmQuery(BaseRealm realm, Class<E> clazz, Row listOwner, String listField) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = null;
        this.listOwner = listOwner;
        this.listField = listField;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(EQUAL_TO, fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(EQUAL_TO, fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(NOT_EQUAL_TO, fieldName, value);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return add(BEGINS_WITH, fieldName, value);
    }

    public long count() {
        return rows(null).size();
    }

    public E findFirst() {
        List<Row> rows = rows(null);
        return rows.isEmpty() ? null : realm.get(clazz, rows.get(0));
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(this, null);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return new RealmResults<E>(this, fieldName);
    }

    /**
     * Neither the field name nor the value's type is checked against the schema here, unlike
     * Realm, which throws IllegalArgumentException for an unknown field or a mismatched type; in
     * this stub an unknown field reads as null.
     */
    private RealmQuery<E> add(int operator, String fieldName, Object value) {
        conditions.add(new Object[]{operator, fieldName.split("\\."), value});
        return this;
    }

    /**
     * The matching rows now, in table (or list) order, or sorted ascending by a field.
     */
    @SuppressWarnings("unchecked")
    List<Row> rows(final String sortField) {
        // No check of thread or of a closed realm is made before the rows are read, whereas Realm
        // throws IllegalStateException for a query used from another thread or after its realm is
        // closed.
        List<Row> rows = new ArrayList<Row>();
        for (Row row : table != null ? table.getRows() : (List<Row>) listOwner.get(listField)) {
            if (matches(row)) {
                rows.add(row);
            }
        }
        if (sortField != null) {
            Collections.sort(rows, new Comparator<Row>() {
                @Override
                @SuppressWarnings("rawtypes")
                public int compare(Row left, Row right) {
                    Comparable a = (Comparable) left.get(sortField);
                    Comparable b = (Comparable) right.get(sortField);
                    return a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
                }
            });
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private boolean matches(Row row) {
        for (Object[] condition : conditions) {
            String[] path = (String[]) condition[1];
            List<Row> reached = Collections.singletonList(row);
            for (int i = 0; i < path.length - 1; i++) {
                List<Row> next = new ArrayList<Row>();
                for (Row link : reached) {
                    Object value = link.get(path[i]);
                    if (value instanceof Row) {
                        next.add((Row) value);
                    } else if (value instanceof List) {
                        next.addAll((List<Row>) value);
                    }
                }
                reached = next;
            }
            boolean any = false;
            for (Row link : reached) {
                any |= test((Integer) condition[0], link.get(path[path.length - 1]), condition[2]);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static boolean test(int operator, Object stored, Object value) {
        if (operator == BEGINS_WITH) {
            return stored instanceof String && ((String) stored).startsWith((String) value);
        }
        boolean equal;
        if (stored instanceof Number && value instanceof Number) {
            equal = ((Number) stored).doubleValue() == ((Number) value).doubleValue();
        } else {
            equal = stored == null ? value == null : stored.equals(value);
        }
        return operator == EQUAL_TO ? equal : !equal;
    }
}
