// Stands in for Realm's io.realm.BaseRealm: what Realm and DynamicRealm share, one database file.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRealm implements Closeable {

    /**
     * What a proxy being constructed on this thread reads its realm and row from.
     */
    static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final RealmConfiguration configuration;
    final SharedRealm sharedRealm;
    private final List<Runnable> commitListeners = new ArrayList<Runnable>();
    private boolean closed;

    BaseRealm(RealmConfiguration configuration, SharedRealm sharedRealm) {
        this.configuration = configuration;
        this.sharedRealm = sharedRealm;
    }

    public void beginTransaction() {
        // No check that this instance is open, unlike Realm, which throws IllegalStateException
        // when a closed instance is used.
        sharedRealm.beginTransaction();
    }

    public void commitTransaction() {
        sharedRealm.commitTransaction();
    }

    public void cancelTransaction() {
        sharedRealm.cancelTransaction();
    }

    public boolean isInTransaction() {
        return sharedRealm.isInTransaction();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            for (Runnable listener : commitListeners) {
                sharedRealm.removeCommitListener(listener);
            }
            sharedRealm.close();
        }
    }

    /**
     * Runs the listener on the committing thread after each commit that changed the file, until
     * this instance is closed.
     */
    void addCommitListener(Runnable listener) {
        commitListeners.add(listener);
        sharedRealm.addCommitListener(listener);
    }

    /**
     * The object that stands for the row: a model proxy, or a DynamicRealmObject.
     */
    abstract <E> E get(Class<E> clazz, Row row);

    static final class RealmObjectContext {
        BaseRealm realm;
        Row row;
        ColumnInfo columnInfo;
        boolean acceptDefaultValue;
        List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
