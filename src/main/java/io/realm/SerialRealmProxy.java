/*
 * Backs a dictionary Serial, a name and an int number, with a row in the class_Serial table. The
 * two accessor pairs forward by column name to the ProxyState. The static methods create the table
 * and schema entry, and the copy methods move the two values between unmanaged objects and rows.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.dictionary.Serial;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Serial, whose accessors read and write its row in the realm.
 */
public class SerialRealmProxy extends Serial implements RealmObjectProxy, SerialRealmProxyInterface {

    /**
     * Has no initializer, so a ProxyState made while the Serial constructor runs is kept.
     */
    private ProxyState proxyState;

    SerialRealmProxy() {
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
    public String realmGet$name() {
        return realmGet$proxyState().getString("name");
    }

    @Override
    public void realmSet$name(String value) {
        realmGet$proxyState().set("name", value);
    }

    @Override
    public int realmGet$number() {
        // The stored long is narrowed to int, so values outside int range come back changed.
        return (int) realmGet$proxyState().getLong("number");
    }

    @Override
    public void realmSet$number(int value) {
        realmGet$proxyState().set("number", value);
    }

    public static String getTableName() {
        // createTable and newColumnInfo repeat this literal, so all three must agree.
        return "class_Serial";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Serial");
        table.addColumn(RealmFieldType.STRING, "name");
        // No primary key is set on this table.
        table.addColumn(RealmFieldType.INTEGER, "number");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        // Adds any missing columns before the Serial schema entry is read.
        return realmSchema.get("Serial");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_Serial"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static Serial copyOrUpdate(Realm realm, Serial object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (realm.isManaging(object)) {
            return object;
        }
        // Returns the row already made for this source in the same copy pass.
        if (cache.containsKey(object)) {
            return (Serial) cache.get(object);
        }
        SerialRealmProxyInterface source = (SerialRealmProxyInterface) object;
        // Created with a null key, so each call that passes the two checks above adds a new row,
        // whatever the update flag says.
        Serial realmObject = realm.createObjectInternal(Serial.class, null, false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) realmObject);
        SerialRealmProxyInterface target = (SerialRealmProxyInterface) realmObject;
        target.realmSet$name(source.realmGet$name());
        target.realmSet$number(source.realmGet$number());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Serial createDetachedCopy(Serial realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Serial has no links, so the depth limit only decides whether a root call beyond maxDepth
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A cached copy from this depth or shallower is reused, keeping one copy per source within
        // a pass.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Serial) cachedObject.object;
        }
        Serial unmanagedObject = new Serial();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        SerialRealmProxyInterface source = (SerialRealmProxyInterface) realmObject;
        SerialRealmProxyInterface target = (SerialRealmProxyInterface) unmanagedObject;
        target.realmSet$name(source.realmGet$name());
        target.realmSet$number(source.realmGet$number());
        return unmanagedObject;
    }
}
