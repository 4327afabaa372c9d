/*
 * Backs a SenseTranslation with a row in the class_SenseTranslation table, each accessor
 * forwarding by column name to the ProxyState. The static methods create the table's columns,
 * expose its schema and column info, and copy between unmanaged objects and rows. The model holds
 * only scalar fields, among them a sense uuid stored as a plain string rather than a link, so
 * neither copy method calls into other proxies.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.translation.SenseTranslation;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed SenseTranslation, whose accessors read and write its row in the realm.
 */
public class SenseTranslationRealmProxy extends SenseTranslation implements RealmObjectProxy, SenseTranslationRealmProxyInterface {

    /**
     * Has no initializer, so a ProxyState created during the superclass constructor survives.
     */
    private ProxyState proxyState;

    SenseTranslationRealmProxy() {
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
    public int realmGet$index() {
        // Read as long and cast to int, which drops the high 32 bits of any value outside int
        // range.
        return (int) realmGet$proxyState().getLong("index");
    }

    @Override
    public void realmSet$index(int value) {
        realmGet$proxyState().set("index", value);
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
    public String realmGet$senseUuid() {
        return realmGet$proxyState().getString("senseUuid");
    }

    @Override
    public void realmSet$senseUuid(String value) {
        realmGet$proxyState().set("senseUuid", value);
    }

    @Override
    public String realmGet$translation() {
        return realmGet$proxyState().getString("translation");
    }

    @Override
    public void realmSet$translation(String value) {
        realmGet$proxyState().set("translation", value);
    }

    @Override
    public String realmGet$translationType() {
        return realmGet$proxyState().getString("translationType");
    }

    @Override
    public void realmSet$translationType(String value) {
        realmGet$proxyState().set("translationType", value);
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
        // The same literal appears in createTable and newColumnInfo, so all three must agree.
        return "class_SenseTranslation";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_SenseTranslation");
        table.addColumn(RealmFieldType.INTEGER, "index");
        table.addColumn(RealmFieldType.STRING, "language");
        table.addColumn(RealmFieldType.STRING, "region");
        // senseUuid holds a Sense's uuid as text; no link column joins the two tables, so nothing
        // here checks that the Sense exists.
        table.addColumn(RealmFieldType.STRING, "senseUuid");
        table.addColumn(RealmFieldType.STRING, "translation");
        table.addColumn(RealmFieldType.STRING, "translationType");
        // uuid is an ordinary column, and no primary key is set on this table.
        table.addColumn(RealmFieldType.STRING, "uuid");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Adds any missing columns before the SenseTranslation schema entry is read.
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("SenseTranslation");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_SenseTranslation"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static SenseTranslation copyOrUpdate(Realm realm, SenseTranslation object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (realm.isManaging(object)) {
            return object;
        }
        // Returns the row already made for this source earlier in the same copy pass.
        if (cache.containsKey(object)) {
            return (SenseTranslation) cache.get(object);
        }
        SenseTranslationRealmProxyInterface source = (SenseTranslationRealmProxyInterface) object;
        // With no primary key, the row is created with a null key. Each source that passes the
        // checks above gets a new row, even when update is true and a row with the same uuid
        // exists.
        SenseTranslation realmObject = realm.createObjectInternal(SenseTranslation.class, null, false, Collections.<String>emptyList());
        // Recorded so a later reference to the same source in this pass reuses this row.
        cache.put(object, (RealmObjectProxy) realmObject);
        SenseTranslationRealmProxyInterface target = (SenseTranslationRealmProxyInterface) realmObject;
        target.realmSet$index(source.realmGet$index());
        target.realmSet$language(source.realmGet$language());
        target.realmSet$region(source.realmGet$region());
        target.realmSet$senseUuid(source.realmGet$senseUuid());
        target.realmSet$translation(source.realmGet$translation());
        target.realmSet$translationType(source.realmGet$translationType());
        // uuid is written like any other field, since the row was not keyed by it.
        target.realmSet$uuid(source.realmGet$uuid());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static SenseTranslation createDetachedCopy(SenseTranslation realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Only a root call with currentDepth above maxDepth returns null here; with no links to
        // follow, depth matters only at this point.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A copy made at this depth or shallower is reused; a deeper one is replaced, though with
        // no links both copies carry the same fields.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (SenseTranslation) cachedObject.object;
        }
        SenseTranslation unmanagedObject = new SenseTranslation();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        SenseTranslationRealmProxyInterface source = (SenseTranslationRealmProxyInterface) realmObject;
        SenseTranslationRealmProxyInterface target = (SenseTranslationRealmProxyInterface) unmanagedObject;
        target.realmSet$index(source.realmGet$index());
        target.realmSet$language(source.realmGet$language());
        target.realmSet$region(source.realmGet$region());
        target.realmSet$senseUuid(source.realmGet$senseUuid());
        target.realmSet$translation(source.realmGet$translation());
        target.realmSet$translationType(source.realmGet$translationType());
        // All seven fields are copied, uuid included, so the copy matches the row field for field.
        target.realmSet$uuid(source.realmGet$uuid());
        return unmanagedObject;
    }
}
