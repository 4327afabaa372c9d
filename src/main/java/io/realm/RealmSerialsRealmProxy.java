/*
 * Stores each RealmSerials in the "class_RealmSerials" table, with seven INTEGER columns read and
 * written as Java long values. Every accessor pair delegates to a ProxyState that is created the
 * first time it is asked for, using the column name. The static helpers add the seven columns,
 * look up the schema and column info, copy an unmanaged object into a new row, and make an
 * unmanaged copy of a managed one. Both copy helpers share the caller's cache, so a source object
 * maps to a single result within one call.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.userdata.RealmSerials;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed RealmSerials, whose accessors read and write its row in the realm.
 */
public class RealmSerialsRealmProxy extends RealmSerials implements RealmObjectProxy, RealmSerialsRealmProxyInterface {

    /**
     * Deliberately has no initializer. realmGet$proxyState may already have filled it during the
     * superclass constructor, and an initializer running afterwards would swap in a fresh state.
     */
    private ProxyState proxyState;

    RealmSerialsRealmProxy() {
        // The RealmSerials constructor has completed by now, so this marks the point after which
        // construction is over.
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
    public long realmGet$activitySerial() {
        // Returns the column's long value as is, with no narrowing cast, so the full long range is
        // kept, unlike the int fields of other proxies.
        return realmGet$proxyState().getLong("activitySerial");
    }

    @Override
    public void realmSet$activitySerial(long value) {
        // Writes the long into the "activitySerial" column of the backing row.
        realmGet$proxyState().set("activitySerial", value);
    }

    @Override
    public long realmGet$constituentSerial() {
        // The remaining six pairs repeat the activitySerial pattern, each with its own column
        // name.
        return realmGet$proxyState().getLong("constituentSerial");
    }

    @Override
    public void realmSet$constituentSerial(long value) {
        realmGet$proxyState().set("constituentSerial", value);
    }

    @Override
    public long realmGet$inflectionSerial() {
        return realmGet$proxyState().getLong("inflectionSerial");
    }

    @Override
    public void realmSet$inflectionSerial(long value) {
        realmGet$proxyState().set("inflectionSerial", value);
    }

    @Override
    public long realmGet$senseKnowledgeSerial() {
        // senseKnowledgeSerial has its own column, separate from the senseSerial column below.
        return realmGet$proxyState().getLong("senseKnowledgeSerial");
    }

    @Override
    public void realmSet$senseKnowledgeSerial(long value) {
        realmGet$proxyState().set("senseKnowledgeSerial", value);
    }

    @Override
    public long realmGet$senseSerial() {
        return realmGet$proxyState().getLong("senseSerial");
    }

    @Override
    public void realmSet$senseSerial(long value) {
        realmGet$proxyState().set("senseSerial", value);
    }

    @Override
    public long realmGet$studentSerial() {
        return realmGet$proxyState().getLong("studentSerial");
    }

    @Override
    public void realmSet$studentSerial(long value) {
        realmGet$proxyState().set("studentSerial", value);
    }

    @Override
    public long realmGet$tagSerial() {
        return realmGet$proxyState().getLong("tagSerial");
    }

    @Override
    public void realmSet$tagSerial(long value) {
        realmGet$proxyState().set("tagSerial", value);
    }

    public static String getTableName() {
        // createTable and newColumnInfo pass this same literal to getTable.
        return "class_RealmSerials";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_RealmSerials");
        // The columns are added in the same order as the accessors, and all seven use the INTEGER
        // type that the long accessors read and write.
        table.addColumn(RealmFieldType.INTEGER, "activitySerial");
        table.addColumn(RealmFieldType.INTEGER, "constituentSerial");
        table.addColumn(RealmFieldType.INTEGER, "inflectionSerial");
        table.addColumn(RealmFieldType.INTEGER, "senseKnowledgeSerial");
        table.addColumn(RealmFieldType.INTEGER, "senseSerial");
        table.addColumn(RealmFieldType.INTEGER, "studentSerial");
        table.addColumn(RealmFieldType.INTEGER, "tagSerial");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        // Looked up by the class name without the "class_" prefix that the table name adds.
        return realmSchema.get("RealmSerials");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        // validateSchema is not consulted. The column info is built from the table alone.
        return new ColumnInfo(sharedRealm.getTable("class_RealmSerials"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static RealmSerials copyOrUpdate(Realm realm, RealmSerials object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Returns a managed object directly, so the method can be called with either kind of
        // object.
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            // A second request for the same unmanaged source in one call returns the row made for
            // the first request.
            return (RealmSerials) cache.get(object);
        }
        RealmSerialsRealmProxyInterface source = (RealmSerialsRealmProxyInterface) object;
        // No primary key is passed, so this always adds a fresh row. The update argument plays no
        // part in this method.
        RealmSerials realmObject = realm.createObjectInternal(RealmSerials.class, null, false, Collections.<String>emptyList());
        // The mapping is stored before the seven values are copied.
        cache.put(object, (RealmObjectProxy) realmObject);
        RealmSerialsRealmProxyInterface target = (RealmSerialsRealmProxyInterface) realmObject;
        // All seven values are copied one by one from the source's accessors into the managed
        // row's setters.
        target.realmSet$activitySerial(source.realmGet$activitySerial());
        target.realmSet$constituentSerial(source.realmGet$constituentSerial());
        target.realmSet$inflectionSerial(source.realmGet$inflectionSerial());
        target.realmSet$senseKnowledgeSerial(source.realmGet$senseKnowledgeSerial());
        target.realmSet$senseSerial(source.realmGet$senseSerial());
        target.realmSet$studentSerial(source.realmGet$studentSerial());
        target.realmSet$tagSerial(source.realmGet$tagSerial());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static RealmSerials createDetachedCopy(RealmSerials realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Null input, or a depth past maxDepth, yields null. With maxDepth 0, only the top-level
        // call at depth 0 copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A cached copy made at depth 0 serves every later depth. A copy made at depth 2 does not
        // serve a request at depth 1, which rebuilds the copy and records depth 1.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (RealmSerials) cachedObject.object;
        }
        RealmSerials unmanagedObject = new RealmSerials();
        // The entry records the depth this copy was made at, which the check above compares
        // against.
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        RealmSerialsRealmProxyInterface source = (RealmSerialsRealmProxyInterface) realmObject;
        RealmSerialsRealmProxyInterface target = (RealmSerialsRealmProxyInterface) unmanagedObject;
        // Reading through the managed source's getters and writing through the unmanaged target's
        // setters copies all seven serial values.
        target.realmSet$activitySerial(source.realmGet$activitySerial());
        target.realmSet$constituentSerial(source.realmGet$constituentSerial());
        target.realmSet$inflectionSerial(source.realmGet$inflectionSerial());
        target.realmSet$senseKnowledgeSerial(source.realmGet$senseKnowledgeSerial());
        target.realmSet$senseSerial(source.realmGet$senseSerial());
        target.realmSet$studentSerial(source.realmGet$studentSerial());
        target.realmSet$tagSerial(source.realmGet$tagSerial());
        return unmanagedObject;
    }
}
