/*
 * Backs RealmTag with a row keyed by uuid that holds a parent uuid, a display order, a display
 * name and a code. Accessors pass the property name to the ProxyState, and createTable defines the
 * five columns. copyOrUpdate finds or creates the row by uuid and copies the rest into it, while
 * createDetachedCopy returns a plain RealmTag with all five fields.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.RealmTag;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed RealmTag, whose accessors read and write its row in the realm.
 */
public class RealmTagRealmProxy extends RealmTag implements RealmObjectProxy, RealmTagRealmProxyInterface {

    private ProxyState proxyState;

    RealmTagRealmProxy() {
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
        return realmGet$proxyState().getString("uuid");
    }

    @Override
    public void realmSet$uuid(String value) {
        realmGet$proxyState().set("uuid", value);
    }

    @Override
    public String realmGet$parentUuid() {
        // parentUuid is a plain string, not a link: it refers to another tag only by value, and
        // nothing here checks that such a tag exists.
        return realmGet$proxyState().getString("parentUuid");
    }

    @Override
    public void realmSet$parentUuid(String value) {
        realmGet$proxyState().set("parentUuid", value);
    }

    @Override
    public int realmGet$displayOrder() {
        // Read as a long and narrowed to int, so values outside the int range come back cut to
        // their low 32 bits.
        return (int) realmGet$proxyState().getLong("displayOrder");
    }

    @Override
    public void realmSet$displayOrder(int value) {
        realmGet$proxyState().set("displayOrder", value);
    }

    @Override
    public String realmGet$displayName() {
        return realmGet$proxyState().getString("displayName");
    }

    @Override
    public void realmSet$displayName(String value) {
        realmGet$proxyState().set("displayName", value);
    }

    @Override
    public String realmGet$code() {
        return realmGet$proxyState().getString("code");
    }

    @Override
    public void realmSet$code(String value) {
        realmGet$proxyState().set("code", value);
    }

    public static String getTableName() {
        // The same literal appears in createTable and newColumnInfo, and a rename must change all
        // three.
        return "class_RealmTag";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_RealmTag");
        table.addColumn(RealmFieldType.STRING, "uuid");
        table.addColumn(RealmFieldType.STRING, "parentUuid");
        table.addColumn(RealmFieldType.INTEGER, "displayOrder");
        table.addColumn(RealmFieldType.STRING, "displayName");
        table.addColumn(RealmFieldType.STRING, "code");
        // Makes uuid, added above, the key that copyOrUpdate uses both to look rows up and to
        // create them.
        table.setPrimaryKey("uuid");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("RealmTag");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_RealmTag"));
    }

    /**
     * Copies the object and what it links to into the realm; with update, into the row that has its uuid if there is one.
     */
    public static RealmTag copyOrUpdate(Realm realm, RealmTag object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Returns early for objects this realm already manages, and then for sources already
        // copied earlier in the same call tree.
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (RealmTag) cache.get(object);
        }
        RealmTagRealmProxyInterface source = (RealmTagRealmProxyInterface) object;
        // With update false the lookup is skipped, and control goes straight to
        // createObjectInternal with the source's uuid.
        RealmTag realmObject = update ? realm.findByPrimaryKey(RealmTag.class, source.realmGet$uuid()) : null;
        if (realmObject == null) {
            realmObject = realm.createObjectInternal(RealmTag.class, source.realmGet$uuid(), false, Collections.<String>emptyList());
        }
        // The row is registered before its fields are written, so a nested copy of the same source
        // resolves to it.
        cache.put(object, (RealmObjectProxy) realmObject);
        RealmTagRealmProxyInterface target = (RealmTagRealmProxyInterface) realmObject;
        // uuid is not copied, because it was set as the key at creation or already matched at
        // lookup. parentUuid is copied as text, so the parent tag itself is not brought into the
        // realm.
        target.realmSet$parentUuid(source.realmGet$parentUuid());
        target.realmSet$displayOrder(source.realmGet$displayOrder());
        target.realmSet$displayName(source.realmGet$displayName());
        target.realmSet$code(source.realmGet$code());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static RealmTag createDetachedCopy(RealmTag realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A tag has no links, so for a tag the depth limit matters only when the tag is reached
        // through another object at a depth beyond maxDepth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // Reuse happens only if the earlier copy was made at this depth or a shallower one.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (RealmTag) cachedObject.object;
        }
        RealmTag unmanagedObject = new RealmTag();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        RealmTagRealmProxyInterface source = (RealmTagRealmProxyInterface) realmObject;
        RealmTagRealmProxyInterface target = (RealmTagRealmProxyInterface) unmanagedObject;
        // All five fields are copied, uuid included, so the detached tag keeps its key value.
        target.realmSet$uuid(source.realmGet$uuid());
        target.realmSet$parentUuid(source.realmGet$parentUuid());
        target.realmSet$displayOrder(source.realmGet$displayOrder());
        target.realmSet$displayName(source.realmGet$displayName());
        target.realmSet$code(source.realmGet$code());
        return unmanagedObject;
    }
}
