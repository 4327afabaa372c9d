/*
 * Stores each RealmInt as a row of "class_RealmInt" with one INTEGER column, val, which is reached
 * through a ProxyState created on first use. The static methods add the column, look up the schema
 * and column info, copy an unmanaged RealmInt into a new row, and make an unmanaged copy of a
 * stored one. Both copy paths record their result in a caller's cache.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.RealmInt;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed RealmInt, whose accessors read and write its row in the realm.
 */
public class RealmIntRealmProxy extends RealmInt implements RealmObjectProxy, RealmIntRealmProxyInterface {

    /**
     * Not initialized at declaration, so a state already created lazily during the superclass
     * constructor is not overwritten once this class's initializers run.
     */
    private ProxyState proxyState;

    RealmIntRealmProxy() {
        // Runs once the RealmInt constructor has returned, marking the end of construction.
        realmGet$proxyState().setConstructionFinished();
    }

    /**
     * Also reached from the model's constructor, before this class's fields are initialized.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        if (proxyState == null) {
            proxyState = new ProxyState();
        }
        return proxyState;
    }

    @Override
    public int realmGet$val() {
        // The column is read as a long and cast to int. A value beyond the int range wraps, so
        // 4294967297 reads back as 1.
        return (int) realmGet$proxyState().getLong("val");
    }

    @Override
    public void realmSet$val(int value) {
        realmGet$proxyState().set("val", value);
    }

    public static String getTableName() {
        // The same literal appears in createTable and newColumnInfo.
        return "class_RealmInt";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_RealmInt");
        table.addColumn(RealmFieldType.INTEGER, "val");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        // The schema is keyed by "RealmInt", without the table's "class_" prefix.
        return realmSchema.get("RealmInt");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_RealmInt"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static RealmInt copyOrUpdate(Realm realm, RealmInt object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Already-managed objects are returned as they are.
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (RealmInt) cache.get(object);
        }
        RealmIntRealmProxyInterface source = (RealmIntRealmProxyInterface) object;
        // No primary key is involved, so every copy adds a new row regardless of update. The row
        // is cached before val is copied.
        RealmInt realmObject = realm.createObjectInternal(RealmInt.class, null, false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) realmObject);
        RealmIntRealmProxyInterface target = (RealmIntRealmProxyInterface) realmObject;
        target.realmSet$val(source.realmGet$val());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static RealmInt createDetachedCopy(RealmInt realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, currentDepth 1 with maxDepth 0 returns null, as does a null object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // Reused only when the cached copy was made at this depth or shallower.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (RealmInt) cachedObject.object;
        }
        RealmInt unmanagedObject = new RealmInt();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        RealmIntRealmProxyInterface source = (RealmIntRealmProxyInterface) realmObject;
        RealmIntRealmProxyInterface target = (RealmIntRealmProxyInterface) unmanagedObject;
        target.realmSet$val(source.realmGet$val());
        return unmanagedObject;
    }
}
