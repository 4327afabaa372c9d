/*
 * Backs RealmStudent with a row keyed by uuid. Each accessor hands its property name to the
 * ProxyState, and int properties are read as longs and narrowed. createTable adds the eleven
 * columns and makes uuid the primary key. copyOrUpdate finds or creates the row for the source's
 * uuid and copies the other fields into it, while createDetachedCopy builds a plain RealmStudent
 * that holds every field, uuid included.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.student.RealmStudent;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed RealmStudent, whose accessors read and write its row in the realm.
 */
public class RealmStudentRealmProxy extends RealmStudent implements RealmObjectProxy, RealmStudentRealmProxyInterface {

    /**
     * Has no initializer, for the same reason as in RealmStringRealmProxy: realmGet$proxyState may
     * fill it before this class's initializers would run.
     */
    private ProxyState proxyState;

    RealmStudentRealmProxy() {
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
    public int realmGet$activitiesSerial() {
        // The column holds a long, and the cast keeps only its low 32 bits, so a stored 4294967297
        // reads back as 1.
        return (int) realmGet$proxyState().getLong("activitiesSerial");
    }

    @Override
    public void realmSet$activitiesSerial(int value) {
        realmGet$proxyState().set("activitiesSerial", value);
    }

    @Override
    public String realmGet$bu() {
        return realmGet$proxyState().getString("bu");
    }

    @Override
    public void realmSet$bu(String value) {
        realmGet$proxyState().set("bu", value);
    }

    @Override
    public String realmGet$dialect() {
        return realmGet$proxyState().getString("dialect");
    }

    @Override
    public void realmSet$dialect(String value) {
        realmGet$proxyState().set("dialect", value);
    }

    @Override
    public String realmGet$externalId() {
        return realmGet$proxyState().getString("externalId");
    }

    @Override
    public void realmSet$externalId(String value) {
        realmGet$proxyState().set("externalId", value);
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
    public int realmGet$level() {
        // Narrowed in the same way as activitiesSerial, so values beyond the int range do not
        // survive the cast.
        return (int) realmGet$proxyState().getLong("level");
    }

    @Override
    public void realmSet$level(int value) {
        realmGet$proxyState().set("level", value);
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
    public String realmGet$timezone() {
        return realmGet$proxyState().getString("timezone");
    }

    @Override
    public void realmSet$timezone(String value) {
        realmGet$proxyState().set("timezone", value);
    }

    @Override
    public String realmGet$username() {
        return realmGet$proxyState().getString("username");
    }

    @Override
    public void realmSet$username(String value) {
        realmGet$proxyState().set("username", value);
    }

    @Override
    public String realmGet$uuid() {
        // uuid is the primary key column. copyOrUpdate never calls this setter on a managed row
        // and passes the key to createObjectInternal instead.
        return realmGet$proxyState().getString("uuid");
    }

    @Override
    public void realmSet$uuid(String value) {
        realmGet$proxyState().set("uuid", value);
    }

    @Override
    public int realmGet$wordListSerial() {
        return (int) realmGet$proxyState().getLong("wordListSerial");
    }

    @Override
    public void realmSet$wordListSerial(int value) {
        realmGet$proxyState().set("wordListSerial", value);
    }

    public static String getTableName() {
        // Matches the literal used in createTable and newColumnInfo.
        return "class_RealmStudent";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_RealmStudent");
        table.addColumn(RealmFieldType.INTEGER, "activitiesSerial");
        table.addColumn(RealmFieldType.STRING, "bu");
        table.addColumn(RealmFieldType.STRING, "dialect");
        table.addColumn(RealmFieldType.STRING, "externalId");
        table.addColumn(RealmFieldType.STRING, "language");
        table.addColumn(RealmFieldType.INTEGER, "level");
        table.addColumn(RealmFieldType.STRING, "region");
        table.addColumn(RealmFieldType.STRING, "timezone");
        table.addColumn(RealmFieldType.STRING, "username");
        table.addColumn(RealmFieldType.STRING, "uuid");
        table.addColumn(RealmFieldType.INTEGER, "wordListSerial");
        // Makes uuid, added above, the key that copyOrUpdate passes to findByPrimaryKey and
        // createObjectInternal.
        table.setPrimaryKey("uuid");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Builds the table first, so the schema lookup by model name finds it.
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("RealmStudent");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_RealmStudent"));
    }

    /**
     * Copies the object and what it links to into the realm; with update, into the row that has its uuid if there is one.
     */
    public static RealmStudent copyOrUpdate(Realm realm, RealmStudent object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Managed objects of this realm are returned unchanged, before any cache or key lookup.
        if (realm.isManaging(object)) {
            return object;
        }
        // A source copied earlier in the same call tree returns the row it got then.
        if (cache.containsKey(object)) {
            return (RealmStudent) cache.get(object);
        }
        RealmStudentRealmProxyInterface source = (RealmStudentRealmProxyInterface) object;
        // With update false the lookup is skipped entirely and control falls through to
        // createObjectInternal below.
        RealmStudent realmObject = update ? realm.findByPrimaryKey(RealmStudent.class, source.realmGet$uuid()) : null;
        if (realmObject == null) {
            // Reached when update is false or when no row has that uuid; the new row gets the
            // source's uuid as its key.
            realmObject = realm.createObjectInternal(RealmStudent.class, source.realmGet$uuid(), false, Collections.<String>emptyList());
        }
        // The row is cached before the fields are written, so nested copies in the same call tree
        // see it.
        cache.put(object, (RealmObjectProxy) realmObject);
        RealmStudentRealmProxyInterface target = (RealmStudentRealmProxyInterface) realmObject;
        // Every field except uuid is copied, since the key was already fixed when the row was
        // found or created.
        target.realmSet$activitiesSerial(source.realmGet$activitiesSerial());
        target.realmSet$bu(source.realmGet$bu());
        target.realmSet$dialect(source.realmGet$dialect());
        target.realmSet$externalId(source.realmGet$externalId());
        target.realmSet$language(source.realmGet$language());
        target.realmSet$level(source.realmGet$level());
        target.realmSet$region(source.realmGet$region());
        target.realmSet$timezone(source.realmGet$timezone());
        target.realmSet$username(source.realmGet$username());
        target.realmSet$wordListSerial(source.realmGet$wordListSerial());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static RealmStudent createDetachedCopy(RealmStudent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // currentDepth starts at the caller's level and rises by one per link; past maxDepth, or
        // for a null object, there is nothing to copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A cached copy is reused only if it was made at this depth or a shallower one. For
        // example, an object cached at depth 2 and met again at depth 1 is copied again and its
        // entry replaced, because the deeper copy may have had links cut off.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (RealmStudent) cachedObject.object;
        }
        // The cast below needs RealmStudent itself to implement the proxy interface, since this is
        // a plain model object.
        RealmStudent unmanagedObject = new RealmStudent();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        RealmStudentRealmProxyInterface source = (RealmStudentRealmProxyInterface) realmObject;
        RealmStudentRealmProxyInterface target = (RealmStudentRealmProxyInterface) unmanagedObject;
        target.realmSet$activitiesSerial(source.realmGet$activitiesSerial());
        target.realmSet$bu(source.realmGet$bu());
        target.realmSet$dialect(source.realmGet$dialect());
        target.realmSet$externalId(source.realmGet$externalId());
        target.realmSet$language(source.realmGet$language());
        target.realmSet$level(source.realmGet$level());
        target.realmSet$region(source.realmGet$region());
        target.realmSet$timezone(source.realmGet$timezone());
        target.realmSet$username(source.realmGet$username());
        // Unlike copyOrUpdate, the detached copy carries uuid as an ordinary field.
        target.realmSet$uuid(source.realmGet$uuid());
        target.realmSet$wordListSerial(source.realmGet$wordListSerial());
        return unmanagedObject;
    }
}
