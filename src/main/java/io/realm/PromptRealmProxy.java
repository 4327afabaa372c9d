/*
 * Binds a Prompt to class_Prompt, which holds a text string and one link to a class_Audio row.
 * Field access goes through a ProxyState created on first use. copyOrUpdate makes a new row and
 * copies a non-null Audio through AudioRealmProxy with the same realm, flag and cache.
 * createDetachedCopy builds a plain Prompt and asks AudioRealmProxy for the audio one level
 * deeper.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.activity.Audio;
import com.ef.mentorapp.data.model.realm.activity.Prompt;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Prompt, whose accessors read and write its row in the realm.
 */
public class PromptRealmProxy extends Prompt implements RealmObjectProxy, PromptRealmProxyInterface {

    /**
     * Has no initializer, so a state set up while the superclass constructor ran is kept.
     */
    private ProxyState proxyState;

    PromptRealmProxy() {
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
    public Audio realmGet$audio() {
        return realmGet$proxyState().getObject("audio", Audio.class);
    }

    @Override
    public void realmSet$audio(Audio value) {
        realmGet$proxyState().setObject("audio", value);
    }

    @Override
    public String realmGet$text() {
        return realmGet$proxyState().getString("text");
    }

    @Override
    public void realmSet$text(String value) {
        realmGet$proxyState().set("text", value);
    }

    public static String getTableName() {
        return "class_Prompt";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Prompt");
        // The audio column links to class_Audio, looked up from the same SharedRealm.
        table.addColumnLink(RealmFieldType.OBJECT, "audio", sharedRealm.getTable("class_Audio"));
        table.addColumn(RealmFieldType.STRING, "text");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("Prompt");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_Prompt"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static Prompt copyOrUpdate(Realm realm, Prompt object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A Prompt this realm already manages comes back unchanged, and its Audio is not
        // revisited.
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (Prompt) cache.get(object);
        }
        PromptRealmProxyInterface source = (PromptRealmProxyInterface) object;
        // A new row with no primary key value; update changes nothing at this level and is only
        // passed on to the Audio copy.
        Prompt realmObject = realm.createObjectInternal(Prompt.class, null, false, Collections.<String>emptyList());
        // The cache entry is made before the Audio copy, so a path from that Audio back to this
        // source ends at this row.
        cache.put(object, (RealmObjectProxy) realmObject);
        PromptRealmProxyInterface target = (PromptRealmProxyInterface) realmObject;
        Audio audioObject = source.realmGet$audio();
        // A null audio stays null; otherwise the link gets whatever AudioRealmProxy returns, which
        // may be a row already made in this operation.
        target.realmSet$audio(audioObject == null ? null : AudioRealmProxy.copyOrUpdate(realm, audioObject, update, cache));
        target.realmSet$text(source.realmGet$text());
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Prompt createDetachedCopy(Prompt realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the result is null, and the caller stores it as a
        // null link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // Reused only when first copied at this depth or shallower, where its Audio was copied
        // with at least as much depth left.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Prompt) cachedObject.object;
        }
        Prompt unmanagedObject = new Prompt();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        PromptRealmProxyInterface source = (PromptRealmProxyInterface) realmObject;
        PromptRealmProxyInterface target = (PromptRealmProxyInterface) unmanagedObject;
        target.realmSet$audio(AudioRealmProxy.createDetachedCopy(source.realmGet$audio(), currentDepth + 1, maxDepth, cache));
        target.realmSet$text(source.realmGet$text());
        return unmanagedObject;
    }
}
