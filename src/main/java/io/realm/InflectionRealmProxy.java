/*
 * Binds an Inflection to its row in class_Inflection. The row is keyed by the uuid column, set as
 * primary key, and has one link to class_Constituent and a list of links to class_Pronunciation.
 * Accessors read and write columns by name through a lazily created ProxyState. copyOrUpdate
 * reuses the row whose uuid matches when update is true, or creates one, then rewrites every
 * field, copying the Constituent and each Pronunciation through their proxies with the shared
 * cache. createDetachedCopy builds a plain Inflection, following the link and the list one level
 * deeper until maxDepth.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.model.realm.dictionary.Inflection;
import com.ef.mentorapp.data.model.realm.dictionary.Pronunciation;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Inflection, whose accessors read and write its row in the realm.
 */
public class InflectionRealmProxy extends Inflection implements RealmObjectProxy, InflectionRealmProxyInterface {

    private ProxyState proxyState;

    InflectionRealmProxy() {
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
    public Constituent realmGet$constituent() {
        return realmGet$proxyState().getObject("constituent", Constituent.class);
    }

    @Override
    public void realmSet$constituent(Constituent value) {
        realmGet$proxyState().setObject("constituent", value);
    }

    @Override
    public String realmGet$form() {
        return realmGet$proxyState().getString("form");
    }

    @Override
    public void realmSet$form(String value) {
        realmGet$proxyState().set("form", value);
    }

    @Override
    public int realmGet$index() {
        // A narrowing cast: only the low 32 bits of the stored long survive.
        return (int) realmGet$proxyState().getLong("index");
    }

    @Override
    public void realmSet$index(int value) {
        realmGet$proxyState().set("index", value);
    }

    @Override
    public String realmGet$inflectionType() {
        return realmGet$proxyState().getString("inflectionType");
    }

    @Override
    public void realmSet$inflectionType(String value) {
        realmGet$proxyState().set("inflectionType", value);
    }

    @Override
    public String realmGet$normalizedForm() {
        return realmGet$proxyState().getString("normalizedForm");
    }

    @Override
    public void realmSet$normalizedForm(String value) {
        realmGet$proxyState().set("normalizedForm", value);
    }

    @Override
    public RealmList<Pronunciation> realmGet$pronunciations() {
        // copyOrUpdate clears and refills the list returned here in place rather than setting a
        // new one.
        return realmGet$proxyState().getList("pronunciations", Pronunciation.class);
    }

    @Override
    public void realmSet$pronunciations(RealmList<Pronunciation> value) {
        realmGet$proxyState().setList("pronunciations", value);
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
        return "class_Inflection";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Inflection");
        table.addColumnLink(RealmFieldType.OBJECT, "constituent", sharedRealm.getTable("class_Constituent"));
        table.addColumn(RealmFieldType.STRING, "form");
        table.addColumn(RealmFieldType.INTEGER, "index");
        table.addColumn(RealmFieldType.STRING, "inflectionType");
        table.addColumn(RealmFieldType.STRING, "normalizedForm");
        table.addColumnLink(RealmFieldType.LIST, "pronunciations", sharedRealm.getTable("class_Pronunciation"));
        table.addColumn(RealmFieldType.STRING, "uuid");
        // uuid becomes the primary key, which is what findByPrimaryKey searches in copyOrUpdate
        // and what createObjectInternal receives as the new row's key.
        table.setPrimaryKey("uuid");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("Inflection");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_Inflection"));
    }

    /**
     * Copies the object and what it links to into the realm; with update, into the row that has its uuid if there is one.
     */
    public static Inflection copyOrUpdate(Realm realm, Inflection object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (Inflection) cache.get(object);
        }
        InflectionRealmProxyInterface source = (InflectionRealmProxyInterface) object;
        // With update false the lookup is skipped, and a new row is created with the source's uuid
        // as its key.
        Inflection realmObject = update ? realm.findByPrimaryKey(Inflection.class, source.realmGet$uuid()) : null;
        if (realmObject == null) {
            // The uuid goes in as the primary key value at creation and is not written again
            // through a setter below.
            realmObject = realm.createObjectInternal(Inflection.class, source.realmGet$uuid(), false, Collections.<String>emptyList());
        }
        // Cached before links are followed, so a Constituent or Pronunciation graph that reaches
        // this same source again gets this row back from the check above.
        cache.put(object, (RealmObjectProxy) realmObject);
        InflectionRealmProxyInterface target = (InflectionRealmProxyInterface) realmObject;
        Constituent constituentObject = source.realmGet$constituent();
        // A null constituent clears the link, which matters when update reused a row that had one.
        target.realmSet$constituent(constituentObject == null ? null : ConstituentRealmProxy.copyOrUpdate(realm, constituentObject, update, cache));
        target.realmSet$form(source.realmGet$form());
        target.realmSet$index(source.realmGet$index());
        target.realmSet$inflectionType(source.realmGet$inflectionType());
        target.realmSet$normalizedForm(source.realmGet$normalizedForm());
        RealmList<Pronunciation> pronunciationsList = source.realmGet$pronunciations();
        RealmList<Pronunciation> pronunciationsTarget = target.realmGet$pronunciations();
        // Cleared first so a reused row ends with exactly the source's entries: a row holding A
        // and B, updated from a source holding C, ends with only C's managed copy.
        pronunciationsTarget.clear();
        // A null source list leaves the target list empty after the clear.
        if (pronunciationsList != null) {
            for (Pronunciation item : pronunciationsList) {
                // Each entry becomes a managed row or reuses one; the same Pronunciation listed
                // twice yields the same row twice, through the cache.
                pronunciationsTarget.add(PronunciationRealmProxy.copyOrUpdate(realm, item, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Inflection createDetachedCopy(Inflection realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Inflection) cachedObject.object;
        }
        Inflection unmanagedObject = new Inflection();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        InflectionRealmProxyInterface source = (InflectionRealmProxyInterface) realmObject;
        InflectionRealmProxyInterface target = (InflectionRealmProxyInterface) unmanagedObject;
        // At maxDepth the nested call receives maxDepth + 1 and returns null, so the copy's
        // constituent is null.
        target.realmSet$constituent(ConstituentRealmProxy.createDetachedCopy(source.realmGet$constituent(), currentDepth + 1, maxDepth, cache));
        target.realmSet$form(source.realmGet$form());
        target.realmSet$index(source.realmGet$index());
        target.realmSet$inflectionType(source.realmGet$inflectionType());
        target.realmSet$normalizedForm(source.realmGet$normalizedForm());
        // At maxDepth the list is set to null rather than filled, since each element copied one
        // level deeper would come back null. With maxDepth 1, an Inflection at depth 0 copies its
        // pronunciations at depth 1, and their own links end up null.
        if (currentDepth == maxDepth) {
            target.realmSet$pronunciations(null);
        } else {
            // A new list that belongs to the unmanaged copy rather than to the managed source.
            RealmList<Pronunciation> pronunciationsCopy = new RealmList<Pronunciation>();
            for (Pronunciation item : source.realmGet$pronunciations()) {
                pronunciationsCopy.add(PronunciationRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            target.realmSet$pronunciations(pronunciationsCopy);
        }
        target.realmSet$uuid(source.realmGet$uuid());
        return unmanagedObject;
    }
}
