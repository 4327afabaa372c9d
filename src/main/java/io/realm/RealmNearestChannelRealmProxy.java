/*
 * Stores each RealmNearestChannel in the "class_RealmNearestChannel" table, with three string
 * columns named baseUrl, code and mediaUrl. The instance accessors read and write those columns
 * through a ProxyState built on first use. The static methods add the columns, look up the schema
 * and column info, and copy objects in both directions: copyOrUpdate turns an unmanaged object
 * into a new row, and createDetachedCopy turns a stored one into an unmanaged object. Both
 * register their result in a cache passed in by the caller.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.RealmNearestChannel;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed RealmNearestChannel, whose accessors read and write its row in the realm.
 */
public class RealmNearestChannelRealmProxy extends RealmNearestChannel implements RealmObjectProxy, RealmNearestChannelRealmProxyInterface {

    /**
     * The state is built on demand instead of at declaration, because the superclass constructor
     * may already have created it, and a field initializer runs after that constructor and would
     * replace it.
     */
    private ProxyState proxyState;

    RealmNearestChannelRealmProxy() {
        // Called after the superclass constructor, so the flag is set only once the model's own
        // construction is complete.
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
    public String realmGet$baseUrl() {
        // Each getter and setter passes its column name to the state: baseUrl here, then code and
        // mediaUrl.
        return realmGet$proxyState().getString("baseUrl");
    }

    @Override
    public void realmSet$baseUrl(String value) {
        realmGet$proxyState().set("baseUrl", value);
    }

    @Override
    public String realmGet$code() {
        return realmGet$proxyState().getString("code");
    }

    @Override
    public void realmSet$code(String value) {
        realmGet$proxyState().set("code", value);
    }

    @Override
    public String realmGet$mediaUrl() {
        return realmGet$proxyState().getString("mediaUrl");
    }

    @Override
    public void realmSet$mediaUrl(String value) {
        realmGet$proxyState().set("mediaUrl", value);
    }

    public static String getTableName() {
        // createTable and newColumnInfo use this exact literal, so the three places must agree.
        return "class_RealmNearestChannel";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_RealmNearestChannel");
        table.addColumn(RealmFieldType.STRING, "baseUrl");
        table.addColumn(RealmFieldType.STRING, "code");
        table.addColumn(RealmFieldType.STRING, "mediaUrl");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        // The schema key is the plain class name, while the table name carries the "class_"
        // prefix.
        return realmSchema.get("RealmNearestChannel");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_RealmNearestChannel"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static RealmNearestChannel copyOrUpdate(Realm realm, RealmNearestChannel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (realm.isManaging(object)) {
            // An object already managed by this realm is handed back without copying.
            return object;
        }
        if (cache.containsKey(object)) {
            // Returns the row made earlier in the same call for this source object, instead of
            // adding a second row.
            return (RealmNearestChannel) cache.get(object);
        }
        RealmNearestChannelRealmProxyInterface source = (RealmNearestChannelRealmProxyInterface) object;
        // The table has no primary key, so with or without update this always adds a new row.
        // Caching it before the copy means a repeat request for the same source sees this row.
        RealmNearestChannel realmObject = realm.createObjectInternal(RealmNearestChannel.class, null, false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) realmObject);
        RealmNearestChannelRealmProxyInterface target = (RealmNearestChannelRealmProxyInterface) realmObject;
        target.realmSet$baseUrl(source.realmGet$baseUrl());
        target.realmSet$code(source.realmGet$code());
        target.realmSet$mediaUrl(source.realmGet$mediaUrl());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static RealmNearestChannel createDetachedCopy(RealmNearestChannel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for null input, the result is null. With maxDepth 2, depths 0 to 2
        // copy and depth 3 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The cached copy is kept only if its recorded depth is no greater than the current one. A
        // copy cached at depth 1 serves depth 1 or deeper.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (RealmNearestChannel) cachedObject.object;
        }
        RealmNearestChannel unmanagedObject = new RealmNearestChannel();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        RealmNearestChannelRealmProxyInterface source = (RealmNearestChannelRealmProxyInterface) realmObject;
        RealmNearestChannelRealmProxyInterface target = (RealmNearestChannelRealmProxyInterface) unmanagedObject;
        // All three strings are copied as references into the new unmanaged object.
        target.realmSet$baseUrl(source.realmGet$baseUrl());
        target.realmSet$code(source.realmGet$code());
        target.realmSet$mediaUrl(source.realmGet$mediaUrl());
        return unmanagedObject;
    }
}
