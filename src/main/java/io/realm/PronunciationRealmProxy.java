/*
 * Stores each Pronunciation in a row of the "class_Pronunciation" table, which has three string
 * columns. Each getter and setter reaches the row through a lazily created ProxyState, keyed by
 * column name, so it never uses the inherited fields. The static methods add the table's columns,
 * look up the schema and column info, copy an unmanaged object into a new row, and make an
 * unmanaged copy of a stored one. Both copy methods fill a caller-supplied cache, so one source
 * object yields one result within a single call.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.dictionary.Pronunciation;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Pronunciation, whose accessors read and write its row in the realm.
 */
public class PronunciationRealmProxy extends Pronunciation implements RealmObjectProxy, PronunciationRealmProxyInterface {

    /**
     * No initializer here. The superclass constructor may already have created the state through
     * realmGet$proxyState, and Java runs field initializers after that constructor returns, so an
     * initializer would replace that state with a new one.
     */
    private ProxyState proxyState;

    PronunciationRealmProxy() {
        // The model's constructor has already returned when this runs, so any accessor calls it
        // made came before construction was marked finished.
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
    public String realmGet$dialect() {
        // Reads the "dialect" column of the backing row. The path and phonetics accessors below
        // follow the same pattern, each with its own column name.
        return realmGet$proxyState().getString("dialect");
    }

    @Override
    public void realmSet$dialect(String value) {
        realmGet$proxyState().set("dialect", value);
    }

    @Override
    public String realmGet$path() {
        return realmGet$proxyState().getString("path");
    }

    @Override
    public void realmSet$path(String value) {
        realmGet$proxyState().set("path", value);
    }

    @Override
    public String realmGet$phonetics() {
        return realmGet$proxyState().getString("phonetics");
    }

    @Override
    public void realmSet$phonetics(String value) {
        realmGet$proxyState().set("phonetics", value);
    }

    public static String getTableName() {
        // createTable and newColumnInfo repeat this literal, so renaming the table means changing
        // all three places.
        return "class_Pronunciation";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Pronunciation");
        table.addColumn(RealmFieldType.STRING, "dialect");
        table.addColumn(RealmFieldType.STRING, "path");
        table.addColumn(RealmFieldType.STRING, "phonetics");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        // The schema is looked up by the class name, which lacks the "class_" prefix that the
        // table name carries.
        return realmSchema.get("Pronunciation");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_Pronunciation"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static Pronunciation copyOrUpdate(Realm realm, Pronunciation object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object this realm already manages is returned as is, with no row added and the update
        // flag unused.
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (Pronunciation) cache.get(object);
        }
        PronunciationRealmProxyInterface source = (PronunciationRealmProxyInterface) object;
        // No primary key is given, so every call that gets past the two checks adds a new row. The
        // cache entry is written before any field is copied.
        Pronunciation realmObject = realm.createObjectInternal(Pronunciation.class, null, false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) realmObject);
        PronunciationRealmProxyInterface target = (PronunciationRealmProxyInterface) realmObject;
        target.realmSet$dialect(source.realmGet$dialect());
        target.realmSet$path(source.realmGet$path());
        target.realmSet$phonetics(source.realmGet$phonetics());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Pronunciation createDetachedCopy(Pronunciation realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, the top call at depth 0 copies and any call at depth 1 returns null. A
        // null input also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A copy cached at depth 2 is reused for a request at depth 3. A request at depth 1 fails
        // this test, gets a new copy, and overwrites the entry with depth 1.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Pronunciation) cachedObject.object;
        }
        Pronunciation unmanagedObject = new Pronunciation();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        PronunciationRealmProxyInterface source = (PronunciationRealmProxyInterface) realmObject;
        PronunciationRealmProxyInterface target = (PronunciationRealmProxyInterface) unmanagedObject;
        target.realmSet$dialect(source.realmGet$dialect());
        target.realmSet$path(source.realmGet$path());
        target.realmSet$phonetics(source.realmGet$phonetics());
        return unmanagedObject;
    }
}
