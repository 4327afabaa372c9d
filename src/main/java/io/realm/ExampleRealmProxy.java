/*
 * Maps an Example onto the class_Example table. Getters and setters read and write columns by name
 * through a ProxyState created on first use, and createTable defines the example, partial and uuid
 * columns. copyOrUpdate turns an unmanaged Example into a new row and registers it in the caller's
 * cache before copying fields; createDetachedCopy goes the other way, into a fresh Example bounded
 * by depth. Example has no links, so neither copier recurses, and the update flag changes nothing
 * here.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.dictionary.Example;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Example, whose accessors read and write its row in the realm.
 */
public class ExampleRealmProxy extends Example implements RealmObjectProxy, ExampleRealmProxyInterface {

    /**
     * Has no initializer, so a state created while the superclass constructor ran is kept; an
     * initializer would reset it to null once super() returns.
     */
    private ProxyState proxyState;

    ExampleRealmProxy() {
        // Runs after the superclass constructor, so the getter reuses any state made there instead
        // of replacing it.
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
    public String realmGet$example() {
        return realmGet$proxyState().getString("example");
    }

    @Override
    public void realmSet$example(String value) {
        realmGet$proxyState().set("example", value);
    }

    @Override
    public boolean realmGet$partial() {
        return realmGet$proxyState().getBoolean("partial");
    }

    @Override
    public void realmSet$partial(boolean value) {
        realmGet$proxyState().set("partial", value);
    }

    @Override
    public String realmGet$uuid() {
        return realmGet$proxyState().getString("uuid");
    }

    @Override
    public void realmSet$uuid(String value) {
        realmGet$proxyState().set("uuid", value);
    }

    public static String getTableName() {
        return "class_Example";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Example");
        table.addColumn(RealmFieldType.STRING, "example");
        table.addColumn(RealmFieldType.BOOLEAN, "partial");
        table.addColumn(RealmFieldType.STRING, "uuid");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("Example");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        // validateSchema is not read; the info is built from the same table name that getTableName
        // returns.
        return new ColumnInfo(sharedRealm.getTable("class_Example"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static Example copyOrUpdate(Realm realm, Example object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object this realm already manages is returned as is, and no row is created.
        if (realm.isManaging(object)) {
            return object;
        }
        // The cache maps each source to its managed copy for one whole copy operation, so a source
        // reached twice yields one row.
        if (cache.containsKey(object)) {
            return (Example) cache.get(object);
        }
        ExampleRealmProxyInterface source = (ExampleRealmProxyInterface) object;
        Example realmObject = realm.createObjectInternal(Example.class, null, false, Collections.<String>emptyList());
        // Registered before any field is set, so a later lookup of the same source in this
        // operation finds this row.
        cache.put(object, (RealmObjectProxy) realmObject);
        ExampleRealmProxyInterface target = (ExampleRealmProxyInterface) realmObject;
        target.realmSet$example(source.realmGet$example());
        target.realmSet$partial(source.realmGet$partial());
        target.realmSet$uuid(source.realmGet$uuid());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Example createDetachedCopy(Example realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the caller gets null instead of a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A cached copy is reused only if it was made at this depth or shallower; one made deeper
        // is replaced below.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Example) cachedObject.object;
        }
        Example unmanagedObject = new Example();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        ExampleRealmProxyInterface source = (ExampleRealmProxyInterface) realmObject;
        ExampleRealmProxyInterface target = (ExampleRealmProxyInterface) unmanagedObject;
        target.realmSet$example(source.realmGet$example());
        target.realmSet$partial(source.realmGet$partial());
        target.realmSet$uuid(source.realmGet$uuid());
        return unmanagedObject;
    }
}
