/*
 * Binds a Facets row in class_Facets, which holds four links, meaning, spoken, usage and written,
 * to rows of class_Facet. Accessors go through ProxyState's object getters and setters, and
 * createTable looks up class_Facet as the target of each link. copyOrUpdate creates this row, then
 * copies each non-null linked Facet through FacetRealmProxy with the same realm, flag and cache.
 * createDetachedCopy builds a plain Facets and follows each link one level deeper.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.sense_knowledge.Facet;
import com.ef.mentorapp.data.model.realm.sense_knowledge.Facets;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Facets, whose accessors read and write its row in the realm.
 */
public class FacetsRealmProxy extends Facets implements RealmObjectProxy, FacetsRealmProxyInterface {

    private ProxyState proxyState;

    FacetsRealmProxy() {
        // Ends construction with the state the superclass constructor may already have created.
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
    public Facet realmGet$meaning() {
        return realmGet$proxyState().getObject("meaning", Facet.class);
    }

    @Override
    public void realmSet$meaning(Facet value) {
        realmGet$proxyState().setObject("meaning", value);
    }

    @Override
    public Facet realmGet$spoken() {
        return realmGet$proxyState().getObject("spoken", Facet.class);
    }

    @Override
    public void realmSet$spoken(Facet value) {
        realmGet$proxyState().setObject("spoken", value);
    }

    @Override
    public Facet realmGet$usage() {
        return realmGet$proxyState().getObject("usage", Facet.class);
    }

    @Override
    public void realmSet$usage(Facet value) {
        realmGet$proxyState().setObject("usage", value);
    }

    @Override
    public Facet realmGet$written() {
        return realmGet$proxyState().getObject("written", Facet.class);
    }

    @Override
    public void realmSet$written(Facet value) {
        realmGet$proxyState().setObject("written", value);
    }

    public static String getTableName() {
        return "class_Facets";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Facets");
        // All four link columns target class_Facet, the table FacetRealmProxy.createTable builds.
        table.addColumnLink(RealmFieldType.OBJECT, "meaning", sharedRealm.getTable("class_Facet"));
        table.addColumnLink(RealmFieldType.OBJECT, "spoken", sharedRealm.getTable("class_Facet"));
        table.addColumnLink(RealmFieldType.OBJECT, "usage", sharedRealm.getTable("class_Facet"));
        table.addColumnLink(RealmFieldType.OBJECT, "written", sharedRealm.getTable("class_Facet"));
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("Facets");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_Facets"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static Facets copyOrUpdate(Realm realm, Facets object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (Facets) cache.get(object);
        }
        FacetsRealmProxyInterface source = (FacetsRealmProxyInterface) object;
        Facets realmObject = realm.createObjectInternal(Facets.class, null, false, Collections.<String>emptyList());
        // Registered before the links are copied, so the same source met again during those copies
        // resolves to this row.
        cache.put(object, (RealmObjectProxy) realmObject);
        FacetsRealmProxyInterface target = (FacetsRealmProxyInterface) realmObject;
        Facet meaningObject = source.realmGet$meaning();
        // A null link stays null; otherwise the Facet becomes a managed row or reuses one through
        // the shared cache. If meaning and spoken hold the same Facet, the second call finds it in
        // the cache and both links point to one row.
        target.realmSet$meaning(meaningObject == null ? null : FacetRealmProxy.copyOrUpdate(realm, meaningObject, update, cache));
        Facet spokenObject = source.realmGet$spoken();
        target.realmSet$spoken(spokenObject == null ? null : FacetRealmProxy.copyOrUpdate(realm, spokenObject, update, cache));
        Facet usageObject = source.realmGet$usage();
        target.realmSet$usage(usageObject == null ? null : FacetRealmProxy.copyOrUpdate(realm, usageObject, update, cache));
        Facet writtenObject = source.realmGet$written();
        target.realmSet$written(writtenObject == null ? null : FacetRealmProxy.copyOrUpdate(realm, writtenObject, update, cache));
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Facets createDetachedCopy(Facets realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // With maxDepth 0, a Facets comes back with all four links null, because each nested call
        // arrives at depth 1, which exceeds 0, and returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The cache is keyed by the managed source, so the link calls below share one copy per
        // linked Facet when they arrive at the same depth.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Facets) cachedObject.object;
        }
        Facets unmanagedObject = new Facets();
        // Entered before the links are followed, recording the depth at which the copy was made.
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        FacetsRealmProxyInterface source = (FacetsRealmProxyInterface) realmObject;
        FacetsRealmProxyInterface target = (FacetsRealmProxyInterface) unmanagedObject;
        // currentDepth + 1 marks one step down a link; the callee shares the cache, so a Facet
        // already copied at that depth or shallower is reused.
        target.realmSet$meaning(FacetRealmProxy.createDetachedCopy(source.realmGet$meaning(), currentDepth + 1, maxDepth, cache));
        target.realmSet$spoken(FacetRealmProxy.createDetachedCopy(source.realmGet$spoken(), currentDepth + 1, maxDepth, cache));
        target.realmSet$usage(FacetRealmProxy.createDetachedCopy(source.realmGet$usage(), currentDepth + 1, maxDepth, cache));
        target.realmSet$written(FacetRealmProxy.createDetachedCopy(source.realmGet$written(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }
}
