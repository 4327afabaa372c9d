/*
 * Backs RealmUserData with an unkeyed row of strings and ints. The accessors hand each property
 * name to the ProxyState and narrow int columns from long. createTable defines eight columns with
 * no primary key, so copyOrUpdate can only add rows, and createDetachedCopy copies all eight
 * fields into a plain RealmUserData.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.userdata.RealmUserData;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed RealmUserData, whose accessors read and write its row in the realm.
 */
public class RealmUserDataRealmProxy extends RealmUserData implements RealmObjectProxy, RealmUserDataRealmProxyInterface {

    private ProxyState proxyState;

    RealmUserDataRealmProxy() {
        // Called after the model constructor has returned, so any accessor call made from that
        // constructor happened before this flag is set.
        realmGet$proxyState().setConstructionFinished();
    }

    /**
     * Also reached from the model's constructor, before this class's fields are initialized.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        // The field is still null while the superclass constructor runs, which is why the state is
        // created here on first use rather than in a field initializer.
        if (proxyState == null) {
            proxyState = new ProxyState();
        }
        return proxyState;
    }

    @Override
    public String realmGet$cookie() {
        return realmGet$proxyState().getString("cookie");
    }

    @Override
    public void realmSet$cookie(String value) {
        realmGet$proxyState().set("cookie", value);
    }

    @Override
    public String realmGet$gcmToken() {
        return realmGet$proxyState().getString("gcmToken");
    }

    @Override
    public void realmSet$gcmToken(String value) {
        realmGet$proxyState().set("gcmToken", value);
    }

    @Override
    public int realmGet$sessionNumber() {
        // Narrowed from the long column, and the cast keeps only the low 32 bits: a stored -1
        // stays -1, but 2147483648 becomes -2147483648.
        return (int) realmGet$proxyState().getLong("sessionNumber");
    }

    @Override
    public void realmSet$sessionNumber(int value) {
        realmGet$proxyState().set("sessionNumber", value);
    }

    @Override
    public int realmGet$syncIndication() {
        // Narrowed in the same way as sessionNumber.
        return (int) realmGet$proxyState().getLong("syncIndication");
    }

    @Override
    public void realmSet$syncIndication(int value) {
        realmGet$proxyState().set("syncIndication", value);
    }

    @Override
    public String realmGet$tag() {
        return realmGet$proxyState().getString("tag");
    }

    @Override
    public void realmSet$tag(String value) {
        realmGet$proxyState().set("tag", value);
    }

    @Override
    public String realmGet$translationFileName() {
        return realmGet$proxyState().getString("translationFileName");
    }

    @Override
    public void realmSet$translationFileName(String value) {
        realmGet$proxyState().set("translationFileName", value);
    }

    @Override
    public String realmGet$translationLanguage() {
        return realmGet$proxyState().getString("translationLanguage");
    }

    @Override
    public void realmSet$translationLanguage(String value) {
        realmGet$proxyState().set("translationLanguage", value);
    }

    @Override
    public int realmGet$translationSerial() {
        return (int) realmGet$proxyState().getLong("translationSerial");
    }

    @Override
    public void realmSet$translationSerial(int value) {
        realmGet$proxyState().set("translationSerial", value);
    }

    public static String getTableName() {
        // Kept in step with the literals in createTable and newColumnInfo.
        return "class_RealmUserData";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_RealmUserData");
        table.addColumn(RealmFieldType.STRING, "cookie");
        table.addColumn(RealmFieldType.STRING, "gcmToken");
        table.addColumn(RealmFieldType.INTEGER, "sessionNumber");
        table.addColumn(RealmFieldType.INTEGER, "syncIndication");
        table.addColumn(RealmFieldType.STRING, "tag");
        table.addColumn(RealmFieldType.STRING, "translationFileName");
        table.addColumn(RealmFieldType.STRING, "translationLanguage");
        table.addColumn(RealmFieldType.INTEGER, "translationSerial");
        // Unlike RealmStudent and RealmTag, this table gets no setPrimaryKey call, so copyOrUpdate
        // has no key to look up.
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Creates the table before fetching the schema entry by model name.
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("RealmUserData");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_RealmUserData"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static RealmUserData copyOrUpdate(Realm realm, RealmUserData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object this realm already manages comes back as it is.
        if (realm.isManaging(object)) {
            return object;
        }
        // A source already copied earlier in the same call tree returns that row, so it is not
        // stored twice.
        if (cache.containsKey(object)) {
            return (RealmUserData) cache.get(object);
        }
        RealmUserDataRealmProxyInterface source = (RealmUserDataRealmProxyInterface) object;
        // The key argument is null and no lookup happens, so update has no effect here. Every
        // source that passes the checks above becomes a new row, and copying one object in two
        // separate call trees, each with its own cache, leaves two rows.
        RealmUserData realmObject = realm.createObjectInternal(RealmUserData.class, null, false, Collections.<String>emptyList());
        // The row is cached before its fields are copied, as in the other proxies, so a nested
        // copy of the same source finds it.
        cache.put(object, (RealmObjectProxy) realmObject);
        RealmUserDataRealmProxyInterface target = (RealmUserDataRealmProxyInterface) realmObject;
        // All eight fields are copied, since there is no key field to leave out.
        target.realmSet$cookie(source.realmGet$cookie());
        target.realmSet$gcmToken(source.realmGet$gcmToken());
        target.realmSet$sessionNumber(source.realmGet$sessionNumber());
        target.realmSet$syncIndication(source.realmGet$syncIndication());
        target.realmSet$tag(source.realmGet$tag());
        target.realmSet$translationFileName(source.realmGet$translationFileName());
        target.realmSet$translationLanguage(source.realmGet$translationLanguage());
        target.realmSet$translationSerial(source.realmGet$translationSerial());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static RealmUserData createDetachedCopy(RealmUserData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null object or once currentDepth exceeds maxDepth; for example,
        // maxDepth 0 still copies this object at depth 0.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // Reuses a copy made at this depth or a shallower one; a copy made deeper is replaced by a
        // new one.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (RealmUserData) cachedObject.object;
        }
        // RealmUserData must implement RealmUserDataRealmProxyInterface for the cast below to
        // succeed.
        RealmUserData unmanagedObject = new RealmUserData();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        RealmUserDataRealmProxyInterface source = (RealmUserDataRealmProxyInterface) realmObject;
        RealmUserDataRealmProxyInterface target = (RealmUserDataRealmProxyInterface) unmanagedObject;
        target.realmSet$cookie(source.realmGet$cookie());
        target.realmSet$gcmToken(source.realmGet$gcmToken());
        target.realmSet$sessionNumber(source.realmGet$sessionNumber());
        target.realmSet$syncIndication(source.realmGet$syncIndication());
        target.realmSet$tag(source.realmGet$tag());
        target.realmSet$translationFileName(source.realmGet$translationFileName());
        target.realmSet$translationLanguage(source.realmGet$translationLanguage());
        target.realmSet$translationSerial(source.realmGet$translationSerial());
        return unmanagedObject;
    }
}
