// Stands in for Realm's io.realm.RealmResults: the live result of a query, run again after any change.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final String sortField;
    private List<Row> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, String sortField) {
        this.query = query;
        this.sortField = sortField;
    }

    @Override
    public E get(int location) {
        return query.realm.get(query.clazz, rows().get(location));
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * Iterates over the objects that matched when iteration began, so deleting them on the way
     * skips none.
     */
    @Override
    public Iterator<E> iterator() {
        final List<Row> matched = rows();
        return new Iterator<E>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < matched.size();
            }

            @Override
            public E next() {
                return query.realm.get(query.clazz, matched.get(next++));
            }
        };
    }

    public E first() {
        return get(0);
    }

    /**
     * The listener is called on this thread (through its Looper) after each commit to the file,
     * by any instance on any thread, until the realm is closed.
     */
    public void addChangeListener(final RealmChangeListener<RealmResults<E>> listener) {
        // On a thread without a Looper this throws NullPointerException; Realm throws
        // IllegalStateException.
        final Handler handler = new Handler(Looper.myLooper());
        query.realm.addCommitListener(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!query.realm.isClosed()) {
                            listener.onChange(RealmResults.this);
                        }
                    }
                });
            }
        });
    }

    private List<Row> rows() {
        long current = query.realm.sharedRealm.getVersion();
        if (rows == null || version != current) {
            rows = query.rows(sortField);
            version = current;
        }
        return rows;
    }
}
