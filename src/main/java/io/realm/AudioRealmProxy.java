/*
 * Backs an Audio with stored data: the uk and us accessors read and write string columns of
 * class_Audio through a ProxyState made on first use. createTable and createRealmObjectSchema set
 * up that table and return it or its schema. copyOrUpdate and createDetachedCopy copy the two
 * values into and out of the realm. Audio holds no links, so both copies stop at its two strings;
 * AnswerRealmProxy calls them for its audio link.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.activity.Audio;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Audio, whose accessors read and write its row in the realm.
 */
public class AudioRealmProxy extends Audio implements RealmObjectProxy, AudioRealmProxyInterface {

    /**
     * Created at most once per proxy by the getter below, and shared by every accessor.
     */
    private ProxyState proxyState;

    AudioRealmProxy() {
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
    public String realmGet$uk() {
        return realmGet$proxyState().getString("uk");
    }

    @Override
    public void realmSet$uk(String value) {
        realmGet$proxyState().set("uk", value);
    }

    @Override
    public String realmGet$us() {
        return realmGet$proxyState().getString("us");
    }

    @Override
    public void realmSet$us(String value) {
        realmGet$proxyState().set("us", value);
    }

    public static String getTableName() {
        return "class_Audio";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Audio");
        table.addColumn(RealmFieldType.STRING, "uk");
        table.addColumn(RealmFieldType.STRING, "us");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("Audio");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_Audio"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static Audio copyOrUpdate(Realm realm, Audio object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object the realm already manages is returned unchanged, so nothing is copied a second
        // time.
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (Audio) cache.get(object);
        }
        AudioRealmProxyInterface source = (AudioRealmProxyInterface) object;
        // Null is passed where ConstituentRealmProxy passes its uuid, since class_Audio is given
        // no primary key.
        Audio realmObject = realm.createObjectInternal(Audio.class, null, false, Collections.<String>emptyList());
        // Cached before the fields are set, so a repeated source within the same copy run maps to
        // this one row.
        cache.put(object, (RealmObjectProxy) realmObject);
        AudioRealmProxyInterface target = (AudioRealmProxyInterface) realmObject;
        target.realmSet$uk(source.realmGet$uk());
        target.realmSet$us(source.realmGet$us());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Audio createDetachedCopy(Audio realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth the copy is null; with maxDepth 0, an Answer's detached copy has audio
        // null, because its Audio would sit at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // Audio has no links, so any cached copy holds the same values, but the depth test still
        // decides whether it is reused.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Audio) cachedObject.object;
        }
        Audio unmanagedObject = new Audio();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        AudioRealmProxyInterface source = (AudioRealmProxyInterface) realmObject;
        AudioRealmProxyInterface target = (AudioRealmProxyInterface) unmanagedObject;
        target.realmSet$uk(source.realmGet$uk());
        target.realmSet$us(source.realmGet$us());
        return unmanagedObject;
    }
}
