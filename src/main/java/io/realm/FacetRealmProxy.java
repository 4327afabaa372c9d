/*
 * Binds a Facet to its row in class_Facet, where each getter and setter reads or writes one column
 * by name through a ProxyState created on first use. createTable defines two INTEGER columns for
 * the answer counts and two STRING columns for the last answers. copyOrUpdate writes an unmanaged
 * Facet into a newly created row, and createDetachedCopy builds a plain Facet from a managed one.
 * Both copiers take a cache shared with the caller, which is how FacetsRealmProxy ends up with one
 * row or one copy when several of its links hold the same Facet.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.sense_knowledge.Facet;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Facet, whose accessors read and write its row in the realm.
 */
public class FacetRealmProxy extends Facet implements RealmObjectProxy, FacetRealmProxyInterface {

    /**
     * Has no initializer, so a state set up while the superclass constructor ran survives.
     */
    private ProxyState proxyState;

    FacetRealmProxy() {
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
    public int realmGet$correctAnswers() {
        // The column holds a long and the cast keeps only its low 32 bits, so 4294967301 would
        // read back as 5.
        return (int) realmGet$proxyState().getLong("correctAnswers");
    }

    @Override
    public void realmSet$correctAnswers(int value) {
        // The int widens to a long for the column, so any value written here reads back exactly
        // through the getter above.
        realmGet$proxyState().set("correctAnswers", value);
    }

    @Override
    public int realmGet$incorrectAnswers() {
        return (int) realmGet$proxyState().getLong("incorrectAnswers");
    }

    @Override
    public void realmSet$incorrectAnswers(int value) {
        realmGet$proxyState().set("incorrectAnswers", value);
    }

    @Override
    public String realmGet$lastCorrectAnswer() {
        return realmGet$proxyState().getString("lastCorrectAnswer");
    }

    @Override
    public void realmSet$lastCorrectAnswer(String value) {
        realmGet$proxyState().set("lastCorrectAnswer", value);
    }

    @Override
    public String realmGet$lastIncorrectAnswer() {
        return realmGet$proxyState().getString("lastIncorrectAnswer");
    }

    @Override
    public void realmSet$lastIncorrectAnswer(String value) {
        realmGet$proxyState().set("lastIncorrectAnswer", value);
    }

    public static String getTableName() {
        return "class_Facet";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Facet");
        // INTEGER matches the getLong reads in the int accessors; the two STRING columns match
        // getString.
        table.addColumn(RealmFieldType.INTEGER, "correctAnswers");
        table.addColumn(RealmFieldType.INTEGER, "incorrectAnswers");
        table.addColumn(RealmFieldType.STRING, "lastCorrectAnswer");
        table.addColumn(RealmFieldType.STRING, "lastIncorrectAnswer");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("Facet");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_Facet"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static Facet copyOrUpdate(Realm realm, Facet object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Returning the managed object unchanged avoids a second row, and a source already copied
        // in this operation gets back the row made then.
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (Facet) cache.get(object);
        }
        FacetRealmProxyInterface source = (FacetRealmProxyInterface) object;
        // Null is passed as the primary key value and update is not consulted, so each uncached
        // source gets a fresh row.
        Facet realmObject = realm.createObjectInternal(Facet.class, null, false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) realmObject);
        FacetRealmProxyInterface target = (FacetRealmProxyInterface) realmObject;
        target.realmSet$correctAnswers(source.realmGet$correctAnswers());
        target.realmSet$incorrectAnswers(source.realmGet$incorrectAnswers());
        target.realmSet$lastCorrectAnswer(source.realmGet$lastCorrectAnswer());
        target.realmSet$lastIncorrectAnswer(source.realmGet$lastIncorrectAnswer());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Facet createDetachedCopy(Facet realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A copy made at depth 1 serves a request at depth 2, but a request at depth 0 gets a new
        // copy that replaces the cache entry, since the deeper copy may hold fewer followed links.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Facet) cachedObject.object;
        }
        Facet unmanagedObject = new Facet();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        FacetRealmProxyInterface source = (FacetRealmProxyInterface) realmObject;
        FacetRealmProxyInterface target = (FacetRealmProxyInterface) unmanagedObject;
        target.realmSet$correctAnswers(source.realmGet$correctAnswers());
        target.realmSet$incorrectAnswers(source.realmGet$incorrectAnswers());
        target.realmSet$lastCorrectAnswer(source.realmGet$lastCorrectAnswer());
        target.realmSet$lastIncorrectAnswer(source.realmGet$lastIncorrectAnswer());
        return unmanagedObject;
    }
}
