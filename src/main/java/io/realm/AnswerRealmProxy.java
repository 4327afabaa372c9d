/*
 * Backs an Answer with stored data: each accessor passes its column name to a ProxyState made on
 * first use, instead of touching the model's own fields. The static methods set up the
 * class_Answer table and copy objects in both directions; the table has a string column text and
 * an audio link to class_Audio. copyOrUpdate moves an unmanaged Answer into the realm and hands
 * its audio to AudioRealmProxy with the same cache. createDetachedCopy reads one back out, down to
 * a given depth.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.activity.Answer;
import com.ef.mentorapp.data.model.realm.activity.Audio;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Answer, whose accessors read and write its row in the realm.
 */
public class AnswerRealmProxy extends Answer implements RealmObjectProxy, AnswerRealmProxyInterface {

    /**
     * Has no initializer, so a state created through realmGet$proxyState during the superclass
     * constructor is not replaced when this class's field initializers run after that constructor.
     */
    private ProxyState proxyState;

    AnswerRealmProxy() {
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
    public String realmGet$text() {
        return realmGet$proxyState().getString("text");
    }

    @Override
    public void realmSet$text(String value) {
        realmGet$proxyState().set("text", value);
    }

    @Override
    public Audio realmGet$audio() {
        return realmGet$proxyState().getObject("audio", Audio.class);
    }

    @Override
    public void realmSet$audio(Audio value) {
        realmGet$proxyState().setObject("audio", value);
    }

    public static String getTableName() {
        return "class_Answer";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Answer");
        table.addColumn(RealmFieldType.STRING, "text");
        table.addColumnLink(RealmFieldType.OBJECT, "audio", sharedRealm.getTable("class_Audio"));
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        createTable(realmSchema.sharedRealm);
        // The schema is looked up under the bare class name, while the table name carries the
        // class_ prefix.
        return realmSchema.get("Answer");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_Answer"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static Answer copyOrUpdate(Realm realm, Answer object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (realm.isManaging(object)) {
            return object;
        }
        if (cache.containsKey(object)) {
            return (Answer) cache.get(object);
        }
        AnswerRealmProxyInterface source = (AnswerRealmProxyInterface) object;
        Answer realmObject = realm.createObjectInternal(Answer.class, null, false, Collections.<String>emptyList());
        // The row is cached before its audio is copied, so a source met again during the same copy
        // run maps to this row instead of getting a second one.
        cache.put(object, (RealmObjectProxy) realmObject);
        AnswerRealmProxyInterface target = (AnswerRealmProxyInterface) realmObject;
        target.realmSet$text(source.realmGet$text());
        Audio audioObject = source.realmGet$audio();
        // A null audio stays null; otherwise the Audio is copied through its own proxy with the
        // same realm, update flag and cache.
        target.realmSet$audio(audioObject == null ? null : AudioRealmProxy.copyOrUpdate(realm, audioObject, update, cache));
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Answer createDetachedCopy(Answer realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A cached copy is reused only if it was made at this depth or shallower, so its links
        // reach at least as far. With maxDepth 1, an Answer first copied at depth 1 gets audio
        // null, because depth 2 exceeds maxDepth. If the same Answer is met again at depth 0, it
        // is copied anew so that its audio can be filled in.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Answer) cachedObject.object;
        }
        Answer unmanagedObject = new Answer();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        AnswerRealmProxyInterface source = (AnswerRealmProxyInterface) realmObject;
        AnswerRealmProxyInterface target = (AnswerRealmProxyInterface) unmanagedObject;
        target.realmSet$text(source.realmGet$text());
        target.realmSet$audio(AudioRealmProxy.createDetachedCopy(source.realmGet$audio(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }
}
