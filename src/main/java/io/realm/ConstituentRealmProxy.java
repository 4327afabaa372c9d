/*
 * Backs a Constituent with stored data: each accessor reads or writes a column of
 * class_Constituent by name through a ProxyState made on first use. The table holds a boolean,
 * five strings and an integer, with uuid as primary key, and links to no other table. copyOrUpdate
 * moves an unmanaged Constituent into the realm; with update set, it reuses the row that already
 * has its uuid. createDetachedCopy reads all seven fields back into a plain Constituent.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.dictionary.Constituent;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Constituent, whose accessors read and write its row in the realm.
 */
public class ConstituentRealmProxy extends Constituent implements RealmObjectProxy, ConstituentRealmProxyInterface {

    private ProxyState proxyState;

    ConstituentRealmProxy() {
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
    public boolean realmGet$explicit() {
        return realmGet$proxyState().getBoolean("explicit");
    }

    @Override
    public void realmSet$explicit(boolean value) {
        realmGet$proxyState().set("explicit", value);
    }

    @Override
    public String realmGet$headForm() {
        return realmGet$proxyState().getString("headForm");
    }

    @Override
    public void realmSet$headForm(String value) {
        realmGet$proxyState().set("headForm", value);
    }

    @Override
    public String realmGet$plainInflectionUuid() {
        return realmGet$proxyState().getString("plainInflectionUuid");
    }

    @Override
    public void realmSet$plainInflectionUuid(String value) {
        realmGet$proxyState().set("plainInflectionUuid", value);
    }

    @Override
    public String realmGet$pos() {
        return realmGet$proxyState().getString("pos");
    }

    @Override
    public void realmSet$pos(String value) {
        realmGet$proxyState().set("pos", value);
    }

    @Override
    public String realmGet$publisher() {
        return realmGet$proxyState().getString("publisher");
    }

    @Override
    public void realmSet$publisher(String value) {
        realmGet$proxyState().set("publisher", value);
    }

    @Override
    public int realmGet$senseLevelsMask() {
        // The column is read as a long and narrowed to int, which keeps only the low 32 bits: a
        // stored 4294967301 (2^32 + 5) comes back as 5.
        return (int) realmGet$proxyState().getLong("senseLevelsMask");
    }

    @Override
    public void realmSet$senseLevelsMask(int value) {
        realmGet$proxyState().set("senseLevelsMask", value);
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
        return "class_Constituent";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Constituent");
        table.addColumn(RealmFieldType.BOOLEAN, "explicit");
        table.addColumn(RealmFieldType.STRING, "headForm");
        table.addColumn(RealmFieldType.STRING, "plainInflectionUuid");
        table.addColumn(RealmFieldType.STRING, "pos");
        table.addColumn(RealmFieldType.STRING, "publisher");
        table.addColumn(RealmFieldType.INTEGER, "senseLevelsMask");
        table.addColumn(RealmFieldType.STRING, "uuid");
        // The uuid column must already exist before it can be named as primary key, so this step
        // follows the addColumn calls.
        table.setPrimaryKey("uuid");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        // The schema is found under the bare class name, while the table carries the class_
        // prefix.
        return realmSchema.get("Constituent");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_Constituent"));
    }

    /**
     * Copies the object and what it links to into the realm; with update, into the row that has its uuid if there is one.
     */
    public static Constituent copyOrUpdate(Realm realm, Constituent object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (Constituent) cache.get(object);
        }
        ConstituentRealmProxyInterface source = (ConstituentRealmProxyInterface) object;
        // With update false no lookup is made and a new row is always requested. With update true,
        // a row found by uuid is written over in place.
        Constituent realmObject = update ? realm.findByPrimaryKey(Constituent.class, source.realmGet$uuid()) : null;
        if (realmObject == null) {
            // The uuid is passed as the primary key value when the row is created, which is why
            // the field copies below leave it out.
            realmObject = realm.createObjectInternal(Constituent.class, source.realmGet$uuid(), false, Collections.<String>emptyList());
        }
        // Cached before the fields are written, so the same source Constituent met again in this
        // copy run gets this row.
        cache.put(object, (RealmObjectProxy) realmObject);
        ConstituentRealmProxyInterface target = (ConstituentRealmProxyInterface) realmObject;
        // Every non-key field is overwritten, even with false, null or zero, so a row found by
        // uuid takes the source's values completely.
        target.realmSet$explicit(source.realmGet$explicit());
        target.realmSet$headForm(source.realmGet$headForm());
        target.realmSet$plainInflectionUuid(source.realmGet$plainInflectionUuid());
        target.realmSet$pos(source.realmGet$pos());
        target.realmSet$publisher(source.realmGet$publisher());
        target.realmSet$senseLevelsMask(source.realmGet$senseLevelsMask());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Constituent createDetachedCopy(Constituent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Constituent has no links, so depth only matters at the top: a call whose currentDepth
        // exceeds maxDepth, such as depth 1 with maxDepth 0, yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // Reused only if it was cached at this depth or shallower; with no links, either copy
        // holds the same seven values.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Constituent) cachedObject.object;
        }
        Constituent unmanagedObject = new Constituent();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        ConstituentRealmProxyInterface source = (ConstituentRealmProxyInterface) realmObject;
        ConstituentRealmProxyInterface target = (ConstituentRealmProxyInterface) unmanagedObject;
        target.realmSet$explicit(source.realmGet$explicit());
        target.realmSet$headForm(source.realmGet$headForm());
        target.realmSet$plainInflectionUuid(source.realmGet$plainInflectionUuid());
        target.realmSet$pos(source.realmGet$pos());
        target.realmSet$publisher(source.realmGet$publisher());
        target.realmSet$senseLevelsMask(source.realmGet$senseLevelsMask());
        // Unlike copyOrUpdate, the detached copy sets uuid through its setter, since the plain
        // object has no row to carry the key.
        target.realmSet$uuid(source.realmGet$uuid());
        return unmanagedObject;
    }
}
