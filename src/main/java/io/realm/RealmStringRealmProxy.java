/*
 * Backs RealmString with a stored row whose single string property, val, is read and written
 * through a lazily created ProxyState. Static helpers name and build the class_RealmString table,
 * copy an unmanaged RealmString into a realm, and make an unmanaged copy of a managed one. Both
 * copy methods share a cache with their caller, and SenseKnowledgeRealmProxy calls them for each
 * list item.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.RealmString;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed RealmString, whose accessors read and write its row in the realm.
 */
public class RealmStringRealmProxy extends RealmString implements RealmObjectProxy, RealmStringRealmProxyInterface {

    /**
     * Has no initializer, because an initializer would run after the superclass constructor and
     * replace any state that realmGet$proxyState created during it.
     */
    private ProxyState proxyState;

    RealmStringRealmProxy() {
        // Runs once the RealmString constructor has returned, so construction is flagged finished
        // only after any accessor calls made from that constructor.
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
    public String realmGet$val() {
        return realmGet$proxyState().getString("val");
    }

    @Override
    public void realmSet$val(String value) {
        realmGet$proxyState().set("val", value);
    }

    /**
     * This literal must stay equal to the ones in createTable, in newColumnInfo and in the link
     * columns of SenseKnowledgeRealmProxy.
     */
    public static String getTableName() {
        return "class_RealmString";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_RealmString");
        table.addColumn(RealmFieldType.STRING, "val");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("RealmString");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_RealmString"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static RealmString copyOrUpdate(Realm realm, RealmString object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (RealmString) cache.get(object);
        }
        RealmStringRealmProxyInterface source = (RealmStringRealmProxyInterface) object;
        // No primary key is passed, so each source that gets past the two checks above becomes a
        // new row, whatever the update flag says.
        RealmString realmObject = realm.createObjectInternal(RealmString.class, null, false, Collections.<String>emptyList());
        // The object is cached before its fields are copied, so the same unmanaged item met again
        // in one call tree maps to this row and does not get a second one, for instance when it
        // appears twice in one list.
        cache.put(object, (RealmObjectProxy) realmObject);
        RealmStringRealmProxyInterface target = (RealmStringRealmProxyInterface) realmObject;
        target.realmSet$val(source.realmGet$val());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static RealmString createDetachedCopy(RealmString realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth rises by one per followed link. For example, with maxDepth 0 the top object is
        // copied, but anything reached through it, at depth 1, comes back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (RealmString) cachedObject.object;
        }
        RealmString unmanagedObject = new RealmString();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        RealmStringRealmProxyInterface source = (RealmStringRealmProxyInterface) realmObject;
        RealmStringRealmProxyInterface target = (RealmStringRealmProxyInterface) unmanagedObject;
        target.realmSet$val(source.realmGet$val());
        return unmanagedObject;
    }
}
