// Stands in for Realm's io.realm.Realm: typed access to one database file (see
// io.realm.internal.SharedRealm for how the file is kept and its format).
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    private static File filesDir;

    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<Class<?>, ColumnInfo>();

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Database files are kept in the context's files directory.
     */
    public static void init(Context context) {
        filesDir = context.getFilesDir();
    }

    static File getFilesDir() {
        return filesDir;
    }

    /**
     * Opens the configuration's file. The first instance on a file migrates it when its schema
     * version is older than the configuration's, and adds the tables and fields of the module's
     * classes that the file lacks.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        // Every call opens a new instance. Realm instead returns the thread's cached instance for
        // the same configuration.
        SharedRealm sharedRealm = SharedRealm.open(new File(configuration.getPath()));
        try {
            return new Realm(configuration, sharedRealm);
        } catch (RuntimeException e) {
            sharedRealm.close();
            throw e;
        }
    }

    private Realm(RealmConfiguration configuration, SharedRealm sharedRealm) {
        super(configuration, sharedRealm);
        if (!sharedRealm.isSchemaReady()) {
            initializeSchema();
        }
        for (Class<? extends RealmModel> clazz : configuration.getModelClasses()) {
            columnInfos.put(clazz, configuration.getMediator(clazz).validateTable(clazz, sharedRealm, false));
        }
    }

    private void initializeSchema() {
        sharedRealm.beginTransaction();
        try {
            if (!sharedRealm.isSchemaReady()) {
                long fileVersion = sharedRealm.getSchemaVersion();
                long newVersion = configuration.getSchemaVersion();
                // A file whose schema version is newer than the configuration's opens here without
                // error; Realm throws in that case.
                if (fileVersion >= 0 && fileVersion < newVersion && configuration.getMigration() != null) {
                    configuration.getMigration().migrate(new DynamicRealm(configuration, sharedRealm), fileVersion, newVersion);
                }
                if (fileVersion < newVersion) {
                    sharedRealm.setSchemaVersion(newVersion);
                }
                for (Class<? extends RealmModel> clazz : configuration.getModelClasses()) {
                    configuration.getMediator(clazz).createTable(clazz, sharedRealm);
                }
                sharedRealm.setSchemaReady();
            }
            sharedRealm.commitTransaction();
        } catch (RuntimeException e) {
            sharedRealm.cancelTransaction();
            throw e;
        }
    }

    /**
     * Commits what the transaction did, or cancels it when the transaction throws.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz, getTable(clazz));
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        // A class with a primary key is accepted here, with a null key; Realm throws and asks for
        // createObject(Class, Object).
        return createObjectInternal(clazz, null, true, Collections.<String>emptyList());
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        return createObjectInternal(clazz, primaryKeyValue, true, Collections.singletonList(getTable(clazz).getPrimaryKey()));
    }

    /**
     * Copies the object and the objects it links to into new rows.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        return configuration.getMediator(modelClass(object)).copyOrUpdate(this, object, false, new HashMap<RealmModel, RealmObjectProxy>());
    }

    /**
     * As copyToRealm, but an object whose primary key is stored already updates that row.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return configuration.getMediator(modelClass(object)).copyOrUpdate(this, object, true, new HashMap<RealmModel, RealmObjectProxy>());
    }

    /**
     * An unmanaged copy of a managed object and of all it links to.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return configuration.getMediator(modelClass(realmObject)).createDetachedCopy(realmObject, Integer.MAX_VALUE, new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>();
        List<E> copies = new ArrayList<E>();
        for (E realmObject : realmObjects) {
            copies.add(configuration.getMediator(modelClass(realmObject)).createDetachedCopy(realmObject, Integer.MAX_VALUE, cache));
        }
        return copies;
    }

    public void deleteAll() {
        for (Class<? extends RealmModel> clazz : configuration.getModelClasses()) {
            getTable(clazz).clear();
        }
    }

    public boolean isEmpty() {
        for (Class<? extends RealmModel> clazz : configuration.getModelClasses()) {
            if (!getTable(clazz).getRows().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        Row row = table.addEmptyRow();
        if (primaryKeyValue != null) {
            row.set(table.getPrimaryKey(), primaryKeyValue);
        }
        return configuration.getMediator(clazz).newInstance(clazz, this, row, columnInfos.get(clazz), acceptDefaultValue, excludeFields);
    }

    <E extends RealmModel> E findByPrimaryKey(Class<E> clazz, Object value) {
        Table table = getTable(clazz);
        Row row = table.findFirst(table.getPrimaryKey(), value);
        return row == null ? null : get(clazz, row);
    }

    /**
     * Whether the object is a managed object of this file.
     */
    boolean isManaging(Object object) {
        return object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().sharedRealm == sharedRealm;
    }

    /**
     * The object itself when this file manages it; else its copy, which updates the row of the
     * same primary key when the class has one.
     */
    <E extends RealmModel> E manage(E object) {
        if (isManaging(object)) {
            return object;
        }
        return getTable(modelClass(object)).getPrimaryKey() != null ? copyToRealmOrUpdate(object) : copyToRealm(object);
    }

    @Override
    @SuppressWarnings("unchecked")
    <E> E get(Class<E> clazz, Row row) {
        Class<? extends RealmModel> modelClass = (Class<? extends RealmModel>) clazz;
        return (E) configuration.getMediator(modelClass).newInstance(modelClass, this, row, columnInfos.get(clazz), false, Collections.<String>emptyList());
    }

    @SuppressWarnings("unchecked")
    private Table getTable(Class<?> clazz) {
        Class<? extends RealmModel> modelClass = (Class<? extends RealmModel>) clazz;
        return sharedRealm.getTable(configuration.getMediator(modelClass).getTableName(modelClass));
    }

    @SuppressWarnings("unchecked")
    private static <E> Class<E> modelClass(E object) {
        return (Class<E>) (object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass());
    }
}
