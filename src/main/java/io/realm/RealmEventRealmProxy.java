/*
 * Stores each RealmEvent in the "class_RealmEvent" table: four string columns, three double
 * columns, two integer columns and a string activityUuid, with uuid as the primary key. Every
 * accessor goes through a ProxyState that is created on first use and reads or writes the column
 * with the matching name. copyOrUpdate turns an unmanaged event into a row, and with update it
 * reuses the row that already has the same uuid. createDetachedCopy builds an unmanaged RealmEvent
 * holding all ten values, uuid included. Both copy methods record their result in the caller's
 * cache before copying fields.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.RealmEvent;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed RealmEvent, whose accessors read and write its row in the realm.
 */
public class RealmEventRealmProxy extends RealmEvent implements RealmObjectProxy, RealmEventRealmProxyInterface {

    /**
     * Created lazily by realmGet$proxyState rather than by an initializer. An initializer would
     * run only after the superclass constructor and would discard any state that constructor had
     * already caused to be created.
     */
    private ProxyState proxyState;

    RealmEventRealmProxy() {
        // Runs after the RealmEvent constructor has finished, so the flag separates accessor calls
        // made during construction from those made later.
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
    public String realmGet$uuid() {
        // uuid is the primary key column. copyOrUpdate supplies it when the row is created and
        // never calls this setter on the managed target.
        return realmGet$proxyState().getString("uuid");
    }

    @Override
    public void realmSet$uuid(String value) {
        realmGet$proxyState().set("uuid", value);
    }

    @Override
    public String realmGet$senseUuid() {
        return realmGet$proxyState().getString("senseUuid");
    }

    @Override
    public void realmSet$senseUuid(String value) {
        realmGet$proxyState().set("senseUuid", value);
    }

    @Override
    public String realmGet$timestamp() {
        return realmGet$proxyState().getString("timestamp");
    }

    @Override
    public void realmSet$timestamp(String value) {
        realmGet$proxyState().set("timestamp", value);
    }

    @Override
    public String realmGet$result() {
        return realmGet$proxyState().getString("result");
    }

    @Override
    public void realmSet$result(String value) {
        realmGet$proxyState().set("result", value);
    }

    @Override
    public double realmGet$timeTaken() {
        // timeTaken, timeout and bonusTime are stored as DOUBLE columns and pass through unchanged
        // in both directions.
        return realmGet$proxyState().getDouble("timeTaken");
    }

    @Override
    public void realmSet$timeTaken(double value) {
        realmGet$proxyState().set("timeTaken", value);
    }

    @Override
    public double realmGet$timeout() {
        return realmGet$proxyState().getDouble("timeout");
    }

    @Override
    public void realmSet$timeout(double value) {
        realmGet$proxyState().set("timeout", value);
    }

    @Override
    public int realmGet$overStudyCount() {
        // The INTEGER column is read as a long and narrowed to int. A stored value outside the int
        // range wraps, so 2147483648 reads back as -2147483648. score below is read the same way.
        return (int) realmGet$proxyState().getLong("overStudyCount");
    }

    @Override
    public void realmSet$overStudyCount(int value) {
        realmGet$proxyState().set("overStudyCount", value);
    }

    @Override
    public int realmGet$score() {
        return (int) realmGet$proxyState().getLong("score");
    }

    @Override
    public void realmSet$score(int value) {
        realmGet$proxyState().set("score", value);
    }

    @Override
    public double realmGet$bonusTime() {
        return realmGet$proxyState().getDouble("bonusTime");
    }

    @Override
    public void realmSet$bonusTime(double value) {
        realmGet$proxyState().set("bonusTime", value);
    }

    @Override
    public String realmGet$activityUuid() {
        return realmGet$proxyState().getString("activityUuid");
    }

    @Override
    public void realmSet$activityUuid(String value) {
        realmGet$proxyState().set("activityUuid", value);
    }

    public static String getTableName() {
        // This name must match the literal that createTable and newColumnInfo pass to getTable.
        return "class_RealmEvent";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_RealmEvent");
        table.addColumn(RealmFieldType.STRING, "uuid");
        table.addColumn(RealmFieldType.STRING, "senseUuid");
        table.addColumn(RealmFieldType.STRING, "timestamp");
        table.addColumn(RealmFieldType.STRING, "result");
        table.addColumn(RealmFieldType.DOUBLE, "timeTaken");
        table.addColumn(RealmFieldType.DOUBLE, "timeout");
        table.addColumn(RealmFieldType.INTEGER, "overStudyCount");
        table.addColumn(RealmFieldType.INTEGER, "score");
        table.addColumn(RealmFieldType.DOUBLE, "bonusTime");
        table.addColumn(RealmFieldType.STRING, "activityUuid");
        // Marks uuid as the primary key, which findByPrimaryKey in copyOrUpdate relies on to
        // locate an existing row.
        table.setPrimaryKey("uuid");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        // The schema is looked up by the bare class name, while the table name adds the "class_"
        // prefix.
        return realmSchema.get("RealmEvent");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_RealmEvent"));
    }

    /**
     * Copies the object and what it links to into the realm; with update, into the row that has its uuid if there is one.
     */
    public static RealmEvent copyOrUpdate(Realm realm, RealmEvent object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An event this realm already manages comes back unchanged, even when update is true.
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (RealmEvent) cache.get(object);
        }
        RealmEventRealmProxyInterface source = (RealmEventRealmProxyInterface) object;
        // Without update the lookup is skipped and realmObject starts as null, so a new row is
        // always requested. With update, a found row has its nine other columns overwritten by the
        // source's values.
        RealmEvent realmObject = update ? realm.findByPrimaryKey(RealmEvent.class, source.realmGet$uuid()) : null;
        if (realmObject == null) {
            // Reached when update is false or no row has this uuid. The uuid is passed in as the
            // primary key of the new row, which is why the copy below starts at senseUuid.
            realmObject = realm.createObjectInternal(RealmEvent.class, source.realmGet$uuid(), false, Collections.<String>emptyList());
        }
        // Recorded before the fields are copied, so a later request for the same source within
        // this call returns this row.
        cache.put(object, (RealmObjectProxy) realmObject);
        RealmEventRealmProxyInterface target = (RealmEventRealmProxyInterface) realmObject;
        target.realmSet$senseUuid(source.realmGet$senseUuid());
        target.realmSet$timestamp(source.realmGet$timestamp());
        target.realmSet$result(source.realmGet$result());
        target.realmSet$timeTaken(source.realmGet$timeTaken());
        target.realmSet$timeout(source.realmGet$timeout());
        target.realmSet$overStudyCount(source.realmGet$overStudyCount());
        target.realmSet$score(source.realmGet$score());
        target.realmSet$bonusTime(source.realmGet$bonusTime());
        target.realmSet$activityUuid(source.realmGet$activityUuid());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static RealmEvent createDetachedCopy(RealmEvent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A request deeper than maxDepth returns null. For example, depth 1 with maxDepth 0 gives
        // null, and depth 0 with maxDepth 0 makes a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The cached copy is reused only if it was made at this depth or shallower. Otherwise a
        // new copy replaces the cache entry with the current depth.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (RealmEvent) cachedObject.object;
        }
        RealmEvent unmanagedObject = new RealmEvent();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        RealmEventRealmProxyInterface source = (RealmEventRealmProxyInterface) realmObject;
        RealmEventRealmProxyInterface target = (RealmEventRealmProxyInterface) unmanagedObject;
        // Unlike copyOrUpdate, this copy includes uuid, because the unmanaged object has no
        // primary key assigned at creation.
        target.realmSet$uuid(source.realmGet$uuid());
        target.realmSet$senseUuid(source.realmGet$senseUuid());
        target.realmSet$timestamp(source.realmGet$timestamp());
        target.realmSet$result(source.realmGet$result());
        target.realmSet$timeTaken(source.realmGet$timeTaken());
        target.realmSet$timeout(source.realmGet$timeout());
        target.realmSet$overStudyCount(source.realmGet$overStudyCount());
        target.realmSet$score(source.realmGet$score());
        target.realmSet$bonusTime(source.realmGet$bonusTime());
        target.realmSet$activityUuid(source.realmGet$activityUuid());
        return unmanagedObject;
    }
}
