/*
 * Backs SenseKnowledge with a row keyed by senseUuid that holds flags, date strings, counters, a
 * float, one link to a Knowledge and two lists of RealmString. Scalar accessors pass the property
 * name to the ProxyState, while the link and the lists go through getObject, setObject, getList
 * and setList. copyOrUpdate finds or creates the row by senseUuid, copies the scalars, and hands
 * each linked object to KnowledgeRealmProxy or RealmStringRealmProxy with the same cache and
 * update flag. createDetachedCopy walks the same links with a depth limit, setting the lists to
 * null at the limit and passing the Knowledge link one level deeper.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.sense_knowledge.Knowledge;
import com.ef.mentorapp.data.model.realm.RealmString;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed SenseKnowledge, whose accessors read and write its row in the realm.
 */
public class SenseKnowledgeRealmProxy extends SenseKnowledge implements RealmObjectProxy, SenseKnowledgeRealmProxyInterface {

    /**
     * Has no initializer, because one would run after the SenseKnowledge constructor and replace
     * any state that realmGet$proxyState created there.
     */
    private ProxyState proxyState;

    SenseKnowledgeRealmProxy() {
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
    public boolean realmGet$active() {
        return realmGet$proxyState().getBoolean("active");
    }

    @Override
    public void realmSet$active(boolean value) {
        realmGet$proxyState().set("active", value);
    }

    @Override
    public String realmGet$addedDate() {
        return realmGet$proxyState().getString("addedDate");
    }

    @Override
    public void realmSet$addedDate(String value) {
        realmGet$proxyState().set("addedDate", value);
    }

    @Override
    public String realmGet$availableDate() {
        return realmGet$proxyState().getString("availableDate");
    }

    @Override
    public void realmSet$availableDate(String value) {
        realmGet$proxyState().set("availableDate", value);
    }

    @Override
    public String realmGet$constituentUuid() {
        return realmGet$proxyState().getString("constituentUuid");
    }

    @Override
    public void realmSet$constituentUuid(String value) {
        realmGet$proxyState().set("constituentUuid", value);
    }

    @Override
    public boolean realmGet$createdLocally() {
        return realmGet$proxyState().getBoolean("createdLocally");
    }

    @Override
    public void realmSet$createdLocally(boolean value) {
        realmGet$proxyState().set("createdLocally", value);
    }

    @Override
    public RealmList realmGet$facesOfLastAnswer() {
        // Returns the list stored under this name, with RealmString as its element class;
        // copyOrUpdate clears and refills the instance this returns on a managed target.
        return realmGet$proxyState().getList("facesOfLastAnswer", RealmString.class);
    }

    @Override
    public void realmSet$facesOfLastAnswer(RealmList value) {
        realmGet$proxyState().setList("facesOfLastAnswer", value);
    }

    @Override
    public boolean realmGet$introduced() {
        return realmGet$proxyState().getBoolean("introduced");
    }

    @Override
    public void realmSet$introduced(boolean value) {
        realmGet$proxyState().set("introduced", value);
    }

    @Override
    public Knowledge realmGet$knowledge() {
        // copyOrUpdate sets this link from KnowledgeRealmProxy.copyOrUpdate, or to null when the
        // source has no Knowledge.
        return realmGet$proxyState().getObject("knowledge", Knowledge.class);
    }

    @Override
    public void realmSet$knowledge(Knowledge value) {
        realmGet$proxyState().setObject("knowledge", value);
    }

    @Override
    public String realmGet$lastProgressedDate() {
        return realmGet$proxyState().getString("lastProgressedDate");
    }

    @Override
    public void realmSet$lastProgressedDate(String value) {
        realmGet$proxyState().set("lastProgressedDate", value);
    }

    @Override
    public String realmGet$lastRegressedDate() {
        return realmGet$proxyState().getString("lastRegressedDate");
    }

    @Override
    public void realmSet$lastRegressedDate(String value) {
        realmGet$proxyState().set("lastRegressedDate", value);
    }

    @Override
    public int realmGet$overStudyCount() {
        // Stored as a long and narrowed, so only the low 32 bits survive.
        return (int) realmGet$proxyState().getLong("overStudyCount");
    }

    @Override
    public void realmSet$overStudyCount(int value) {
        realmGet$proxyState().set("overStudyCount", value);
    }

    @Override
    public boolean realmGet$paused() {
        return realmGet$proxyState().getBoolean("paused");
    }

    @Override
    public void realmSet$paused(boolean value) {
        realmGet$proxyState().set("paused", value);
    }

    @Override
    public String realmGet$senseUuid() {
        // senseUuid is the primary key; copyOrUpdate supplies it to createObjectInternal and does
        // not call this setter on the row.
        return realmGet$proxyState().getString("senseUuid");
    }

    @Override
    public void realmSet$senseUuid(String value) {
        realmGet$proxyState().set("senseUuid", value);
    }

    @Override
    public String realmGet$source() {
        return realmGet$proxyState().getString("source");
    }

    @Override
    public void realmSet$source(String value) {
        realmGet$proxyState().set("source", value);
    }

    @Override
    public boolean realmGet$syncNeeded() {
        return realmGet$proxyState().getBoolean("syncNeeded");
    }

    @Override
    public void realmSet$syncNeeded(boolean value) {
        realmGet$proxyState().set("syncNeeded", value);
    }

    @Override
    public RealmList realmGet$tagUuids() {
        return realmGet$proxyState().getList("tagUuids", RealmString.class);
    }

    @Override
    public void realmSet$tagUuids(RealmList value) {
        realmGet$proxyState().setList("tagUuids", value);
    }

    @Override
    public float realmGet$timeTaken() {
        return realmGet$proxyState().getFloat("timeTaken");
    }

    @Override
    public void realmSet$timeTaken(float value) {
        realmGet$proxyState().set("timeTaken", value);
    }

    public static String getTableName() {
        // Matches the literal in createTable and newColumnInfo.
        return "class_SenseKnowledge";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_SenseKnowledge");
        table.addColumn(RealmFieldType.BOOLEAN, "active");
        table.addColumn(RealmFieldType.STRING, "addedDate");
        table.addColumn(RealmFieldType.STRING, "availableDate");
        table.addColumn(RealmFieldType.STRING, "constituentUuid");
        table.addColumn(RealmFieldType.BOOLEAN, "createdLocally");
        // The list links into class_RealmString, the table that RealmStringRealmProxy creates, so
        // the two literals must stay equal.
        table.addColumnLink(RealmFieldType.LIST, "facesOfLastAnswer", sharedRealm.getTable("class_RealmString"));
        table.addColumn(RealmFieldType.BOOLEAN, "introduced");
        // A link to a single object in the class_Knowledge table, read through getObject and set
        // through setObject.
        table.addColumnLink(RealmFieldType.OBJECT, "knowledge", sharedRealm.getTable("class_Knowledge"));
        table.addColumn(RealmFieldType.STRING, "lastProgressedDate");
        table.addColumn(RealmFieldType.STRING, "lastRegressedDate");
        table.addColumn(RealmFieldType.INTEGER, "overStudyCount");
        table.addColumn(RealmFieldType.BOOLEAN, "paused");
        table.addColumn(RealmFieldType.STRING, "senseUuid");
        table.addColumn(RealmFieldType.STRING, "source");
        table.addColumn(RealmFieldType.BOOLEAN, "syncNeeded");
        // Both lists point at the same class_RealmString table.
        table.addColumnLink(RealmFieldType.LIST, "tagUuids", sharedRealm.getTable("class_RealmString"));
        table.addColumn(RealmFieldType.FLOAT, "timeTaken");
        // The key is senseUuid, not a uuid column; copyOrUpdate looks rows up and creates them by
        // it.
        table.setPrimaryKey("senseUuid");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Builds the table first, then fetches the schema entry by model name.
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("SenseKnowledge");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_SenseKnowledge"));
    }

    /**
     * Copies the object and what it links to into the realm; with update, into the row that has its senseUuid if there is one.
     */
    public static SenseKnowledge copyOrUpdate(Realm realm, SenseKnowledge object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object this realm already manages is returned with nothing copied, its links
        // included.
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (SenseKnowledge) cache.get(object);
        }
        SenseKnowledgeRealmProxyInterface source = (SenseKnowledgeRealmProxyInterface) object;
        // With update set, the row with the source's senseUuid is reused, and its lists and link
        // are replaced below. Without update a new row is always created.
        SenseKnowledge realmObject = update ? realm.findByPrimaryKey(SenseKnowledge.class, source.realmGet$senseUuid()) : null;
        if (realmObject == null) {
            realmObject = realm.createObjectInternal(SenseKnowledge.class, source.realmGet$senseUuid(), false, Collections.<String>emptyList());
        }
        // The row is registered before any nested copy, so if a linked object leads back to this
        // source through a copier that checks the cache, that copier gets this row and does not
        // recurse again.
        cache.put(object, (RealmObjectProxy) realmObject);
        SenseKnowledgeRealmProxyInterface target = (SenseKnowledgeRealmProxyInterface) realmObject;
        target.realmSet$active(source.realmGet$active());
        target.realmSet$addedDate(source.realmGet$addedDate());
        target.realmSet$availableDate(source.realmGet$availableDate());
        target.realmSet$constituentUuid(source.realmGet$constituentUuid());
        target.realmSet$createdLocally(source.realmGet$createdLocally());
        RealmList<RealmString> facesOfLastAnswerList = source.realmGet$facesOfLastAnswer();
        RealmList<RealmString> facesOfLastAnswerTarget = target.realmGet$facesOfLastAnswer();
        // The target list is cleared first so that, on update, entries from the existing row do
        // not remain beside the new ones; a null source list leaves the target empty.
        facesOfLastAnswerTarget.clear();
        if (facesOfLastAnswerList != null) {
            for (RealmString item : facesOfLastAnswerList) {
                // Each item goes through RealmStringRealmProxy.copyOrUpdate with the shared cache.
                // Because RealmString has no key, each unmanaged item becomes a new row, but an
                // item met twice, for instance once in each list, maps to a single row.
                facesOfLastAnswerTarget.add(RealmStringRealmProxy.copyOrUpdate(realm, item, update, cache));
            }
        }
        target.realmSet$introduced(source.realmGet$introduced());
        Knowledge knowledgeObject = source.realmGet$knowledge();
        // A null source link stores null; otherwise the Knowledge is copied or updated with the
        // same update flag and cache.
        target.realmSet$knowledge(knowledgeObject == null ? null : KnowledgeRealmProxy.copyOrUpdate(realm, knowledgeObject, update, cache));
        target.realmSet$lastProgressedDate(source.realmGet$lastProgressedDate());
        target.realmSet$lastRegressedDate(source.realmGet$lastRegressedDate());
        target.realmSet$overStudyCount(source.realmGet$overStudyCount());
        target.realmSet$paused(source.realmGet$paused());
        // senseUuid is left out because it is already the row's key, found or created above.
        target.realmSet$source(source.realmGet$source());
        target.realmSet$syncNeeded(source.realmGet$syncNeeded());
        RealmList<RealmString> tagUuidsList = source.realmGet$tagUuids();
        RealmList<RealmString> tagUuidsTarget = target.realmGet$tagUuids();
        // Clears and refills the list in the same way as facesOfLastAnswer; for example, a row
        // whose tagUuids held three entries, updated from a source holding one, ends with one.
        tagUuidsTarget.clear();
        if (tagUuidsList != null) {
            for (RealmString item : tagUuidsList) {
                tagUuidsTarget.add(RealmStringRealmProxy.copyOrUpdate(realm, item, update, cache));
            }
        }
        target.realmSet$timeTaken(source.realmGet$timeTaken());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static SenseKnowledge createDetachedCopy(SenseKnowledge realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null object or once past maxDepth; for example, with maxDepth 0 the
        // top object is copied at depth 0, but both of its lists come back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A cached copy is reused only if it was made at this depth or a shallower one, since a
        // copy made deeper may already have lists cut to null that this level would fill.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (SenseKnowledge) cachedObject.object;
        }
        SenseKnowledge unmanagedObject = new SenseKnowledge();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        SenseKnowledgeRealmProxyInterface source = (SenseKnowledgeRealmProxyInterface) realmObject;
        SenseKnowledgeRealmProxyInterface target = (SenseKnowledgeRealmProxyInterface) unmanagedObject;
        target.realmSet$active(source.realmGet$active());
        target.realmSet$addedDate(source.realmGet$addedDate());
        target.realmSet$availableDate(source.realmGet$availableDate());
        target.realmSet$constituentUuid(source.realmGet$constituentUuid());
        target.realmSet$createdLocally(source.realmGet$createdLocally());
        // At the depth limit the list is set to null, not to an empty list: null here means the
        // list was cut off by depth, while an empty list means the stored list was empty.
        if (currentDepth == maxDepth) {
            target.realmSet$facesOfLastAnswer(null);
        } else {
            RealmList<RealmString> facesOfLastAnswerCopy = new RealmList<RealmString>();
            // Items are copied one level deeper. For example, with maxDepth 1 and this object at
            // depth 0, each item at depth 1 is still copied, since 1 is not greater than 1.
            for (RealmString item : source.realmGet$facesOfLastAnswer()) {
                facesOfLastAnswerCopy.add(RealmStringRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            target.realmSet$facesOfLastAnswer(facesOfLastAnswerCopy);
        }
        target.realmSet$introduced(source.realmGet$introduced());
        // Handed to KnowledgeRealmProxy one level deeper, with no check here for a null link or
        // for the depth limit; those cases are left to that method.
        target.realmSet$knowledge(KnowledgeRealmProxy.createDetachedCopy(source.realmGet$knowledge(), currentDepth + 1, maxDepth, cache));
        target.realmSet$lastProgressedDate(source.realmGet$lastProgressedDate());
        target.realmSet$lastRegressedDate(source.realmGet$lastRegressedDate());
        target.realmSet$overStudyCount(source.realmGet$overStudyCount());
        target.realmSet$paused(source.realmGet$paused());
        // Unlike copyOrUpdate, the detached copy carries the key senseUuid as an ordinary field.
        target.realmSet$senseUuid(source.realmGet$senseUuid());
        target.realmSet$source(source.realmGet$source());
        target.realmSet$syncNeeded(source.realmGet$syncNeeded());
        // Cut at the depth limit in the same way as facesOfLastAnswer.
        if (currentDepth == maxDepth) {
            target.realmSet$tagUuids(null);
        } else {
            RealmList<RealmString> tagUuidsCopy = new RealmList<RealmString>();
            for (RealmString item : source.realmGet$tagUuids()) {
                tagUuidsCopy.add(RealmStringRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            target.realmSet$tagUuids(tagUuidsCopy);
        }
        target.realmSet$timeTaken(source.realmGet$timeTaken());
        return unmanagedObject;
    }
}
