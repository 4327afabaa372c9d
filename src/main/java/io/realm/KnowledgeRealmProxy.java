/*
 * Binds a Knowledge to class_Knowledge, which holds an INTEGER stage column and a single link to a
 * Facets row; that row in turn links four Facet rows. Accessors go through a ProxyState built on
 * first use. copyOrUpdate creates a new row and hands a non-null Facets to FacetsRealmProxy with
 * the same cache, so copying one Knowledge writes the Facets and Facet graph beneath it.
 * createDetachedCopy walks the same chain downward, one depth level per link.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.sense_knowledge.Facets;
import com.ef.mentorapp.data.model.realm.sense_knowledge.Knowledge;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Knowledge, whose accessors read and write its row in the realm.
 */
public class KnowledgeRealmProxy extends Knowledge implements RealmObjectProxy, KnowledgeRealmProxyInterface {

    private ProxyState proxyState;

    KnowledgeRealmProxy() {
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
    public Facets realmGet$facets() {
        return realmGet$proxyState().getObject("facets", Facets.class);
    }

    @Override
    public void realmSet$facets(Facets value) {
        realmGet$proxyState().setObject("facets", value);
    }

    @Override
    public int realmGet$stage() {
        // A narrowing cast from the stored long; values written through the int setter come back
        // unchanged.
        return (int) realmGet$proxyState().getLong("stage");
    }

    @Override
    public void realmSet$stage(int value) {
        realmGet$proxyState().set("stage", value);
    }

    public static String getTableName() {
        return "class_Knowledge";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Knowledge");
        // The link target is class_Facets, the table FacetsRealmProxy builds.
        table.addColumnLink(RealmFieldType.OBJECT, "facets", sharedRealm.getTable("class_Facets"));
        table.addColumn(RealmFieldType.INTEGER, "stage");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("Knowledge");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_Knowledge"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static Knowledge copyOrUpdate(Realm realm, Knowledge object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (Knowledge) cache.get(object);
        }
        KnowledgeRealmProxyInterface source = (KnowledgeRealmProxyInterface) object;
        // No primary key value is given and update is not consulted, so each uncached Knowledge
        // source gets a new row.
        Knowledge realmObject = realm.createObjectInternal(Knowledge.class, null, false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) realmObject);
        KnowledgeRealmProxyInterface target = (KnowledgeRealmProxyInterface) realmObject;
        Facets facetsObject = source.realmGet$facets();
        // update is passed down unchanged, and the Facets and Facet copiers do not use it to
        // select existing rows either.
        target.realmSet$facets(facetsObject == null ? null : FacetsRealmProxy.copyOrUpdate(realm, facetsObject, update, cache));
        target.realmSet$stage(source.realmGet$stage());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Knowledge createDetachedCopy(Knowledge realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 2, Knowledge is copied at 0, Facets at 1 and each Facet at 2, so the whole
        // graph is copied. With maxDepth 1, the Facets is copied but its four Facet links come
        // back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Knowledge) cachedObject.object;
        }
        Knowledge unmanagedObject = new Knowledge();
        // Cached with its depth before facets is followed.
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        KnowledgeRealmProxyInterface source = (KnowledgeRealmProxyInterface) realmObject;
        KnowledgeRealmProxyInterface target = (KnowledgeRealmProxyInterface) unmanagedObject;
        target.realmSet$facets(FacetsRealmProxy.createDetachedCopy(source.realmGet$facets(), currentDepth + 1, maxDepth, cache));
        target.realmSet$stage(source.realmGet$stage());
        return unmanagedObject;
    }
}
