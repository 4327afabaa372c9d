/*
 * Backs a managed TranslationsMetadata with a realm row: each getter and setter goes through a
 * lazily created ProxyState, using the columns "language", "region" and "serial". Static helpers
 * serve the mediator: createTable and createRealmObjectSchema set up the
 * "class_TranslationsMetadata" table, newColumnInfo wraps it, copyOrUpdate copies an unmanaged
 * object into a realm, and createDetachedCopy makes an unmanaged copy of a managed one. Both copy
 * paths record each object in a caller-supplied cache before copying fields, so an object reached
 * twice yields one copy.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.translation.TranslationsMetadata;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed TranslationsMetadata, whose accessors read and write its row in the realm.
 */
public class TranslationsMetadataRealmProxy extends TranslationsMetadata implements RealmObjectProxy, TranslationsMetadataRealmProxyInterface {

    /**
     * Null until first use; realmGet$proxyState creates it on demand.
     */
    private ProxyState proxyState;

    TranslationsMetadataRealmProxy() {
        // Going through the getter rather than the field creates the state if the model's
        // constructor has not already done so.
        realmGet$proxyState().setConstructionFinished();
    }

    /**
     * Also reached from the model's constructor, before this class's fields are initialized.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        // The field has no initializer, so a state created during the superclass constructor is
        // kept rather than reset.
        if (proxyState == null) {
            proxyState = new ProxyState();
        }
        return proxyState;
    }

    @Override
    public String realmGet$language() {
        return realmGet$proxyState().getString("language");
    }

    @Override
    public void realmSet$language(String value) {
        realmGet$proxyState().set("language", value);
    }

    @Override
    public String realmGet$region() {
        return realmGet$proxyState().getString("region");
    }

    @Override
    public void realmSet$region(String value) {
        realmGet$proxyState().set("region", value);
    }

    @Override
    public int realmGet$serial() {
        // The integer column is read as a long and narrowed, so a stored value outside int range
        // wraps.
        return (int) realmGet$proxyState().getLong("serial");
    }

    @Override
    public void realmSet$serial(int value) {
        realmGet$proxyState().set("serial", value);
    }

    public static String getTableName() {
        return "class_TranslationsMetadata";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        // The accessors look columns up by these exact names, so a rename must change both places.
        Table table = sharedRealm.getTable("class_TranslationsMetadata");
        table.addColumn(RealmFieldType.STRING, "language");
        table.addColumn(RealmFieldType.STRING, "region");
        table.addColumn(RealmFieldType.INTEGER, "serial");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // The table must exist before the schema lookup; the schema is keyed by the class name
        // without the "class_" prefix.
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("TranslationsMetadata");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_TranslationsMetadata"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static TranslationsMetadata copyOrUpdate(Realm realm, TranslationsMetadata object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object this realm already manages needs no copy and is returned unchanged.
        if (realm.isManaging(object)) {
            return object;
        }
        // A cache hit returns the earlier copy, so an object reached twice in one copy is inserted
        // only once.
        if (cache.containsKey(object)) {
            return (TranslationsMetadata) cache.get(object);
        }
        TranslationsMetadataRealmProxyInterface source = (TranslationsMetadataRealmProxyInterface) object;
        TranslationsMetadata realmObject = realm.createObjectInternal(TranslationsMetadata.class, null, false, Collections.<String>emptyList());
        // Cached before the fields are copied, so a reference back to this object finds the copy
        // instead of copying again.
        cache.put(object, (RealmObjectProxy) realmObject);
        TranslationsMetadataRealmProxyInterface target = (TranslationsMetadataRealmProxyInterface) realmObject;
        // Reading through the interface works for a plain model and for a proxy from another realm
        // alike.
        target.realmSet$language(source.realmGet$language());
        target.realmSet$region(source.realmGet$region());
        target.realmSet$serial(source.realmGet$serial());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static TranslationsMetadata createDetachedCopy(TranslationsMetadata realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for null, the result is null; with maxDepth 0, a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A cached copy is reused only if it was made at this depth or shallower: a copy made at
        // depth 0 serves a call at depth 2, but one made at depth 2 does not serve depth 0.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (TranslationsMetadata) cachedObject.object;
        }
        // The plain model class rather than the proxy, so the result is not tied to the realm.
        TranslationsMetadata unmanagedObject = new TranslationsMetadata();
        // Registered before its fields are filled, so the depth check above finds it on any later
        // visit.
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        TranslationsMetadataRealmProxyInterface source = (TranslationsMetadataRealmProxyInterface) realmObject;
        TranslationsMetadataRealmProxyInterface target = (TranslationsMetadataRealmProxyInterface) unmanagedObject;
        target.realmSet$language(source.realmGet$language());
        target.realmSet$region(source.realmGet$region());
        target.realmSet$serial(source.realmGet$serial());
        return unmanagedObject;
    }
}
