/*
 * Realm proxy for the Activity model. Every accessor goes through a lazily made ProxyState and
 * reads or writes a named column, instead of holding the value in a Java field. The static methods
 * build the "class_Activity" table, with string, integer, double and link columns into the
 * RealmString, RealmInt, Prompt and Answer tables. They also copy an object graph into a realm or
 * back out of it: copyOrUpdate makes managed rows, and createDetachedCopy makes plain objects cut
 * off at a depth limit. Both keep an identity cache so that shared or cyclic links are copied only
 * once.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.activity.Answer;
import com.ef.mentorapp.data.model.realm.activity.Prompt;
import com.ef.mentorapp.data.model.realm.RealmInt;
import com.ef.mentorapp.data.model.realm.RealmString;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Activity, whose accessors read and write its row in the realm.
 */
public class ActivityRealmProxy extends Activity implements RealmObjectProxy, ActivityRealmProxyInterface {

    /**
     * Has no initializer on purpose. The superclass constructor may already have created the state
     * through realmGet$proxyState, and an initializer would overwrite it once super() returns.
     */
    private ProxyState proxyState;

    /**
     * Runs after the Activity constructor. From this point the proxy state counts the object as
     * fully constructed.
     */
    ActivityRealmProxy() {
        realmGet$proxyState().setConstructionFinished();
    }

    /**
     * Also reached from the model's constructor, before this class's fields are initialized.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        // The state is created on first use and the same instance is returned from then on.
        if (proxyState == null) {
            proxyState = new ProxyState();
        }
        return proxyState;
    }

    @Override
    public String realmGet$uuid() {
        // Nothing is cached in the object: every get reads the row again through the proxy state.
        return realmGet$proxyState().getString("uuid");
    }

    @Override
    public void realmSet$uuid(String value) {
        realmGet$proxyState().set("uuid", value);
    }

    @Override
    public String realmGet$template() {
        return realmGet$proxyState().getString("template");
    }

    @Override
    public void realmSet$template(String value) {
        realmGet$proxyState().set("template", value);
    }

    @Override
    public String realmGet$senseUuid() {
        return realmGet$proxyState().getString("senseUuid");
    }

    @Override
    public void realmSet$senseUuid(String value) {
        realmGet$proxyState().set("senseUuid", value);
    }

    @Override
    public RealmList realmGet$facets() {
        // List getters pass the element class, so the returned list is typed against the linked
        // table.
        return realmGet$proxyState().getList("facets", RealmString.class);
    }

    @Override
    public void realmSet$facets(RealmList value) {
        realmGet$proxyState().setList("facets", value);
    }

    @Override
    public RealmList realmGet$stages() {
        return realmGet$proxyState().getList("stages", RealmInt.class);
    }

    @Override
    public void realmSet$stages(RealmList value) {
        realmGet$proxyState().setList("stages", value);
    }

    @Override
    public Prompt realmGet$prompt() {
        // A single link, in contrast to the list links. It can hold null.
        return realmGet$proxyState().getObject("prompt", Prompt.class);
    }

    @Override
    public void realmSet$prompt(Prompt value) {
        realmGet$proxyState().setObject("prompt", value);
    }

    @Override
    public RealmList realmGet$answers() {
        return realmGet$proxyState().getList("answers", Answer.class);
    }

    @Override
    public void realmSet$answers(RealmList value) {
        realmGet$proxyState().setList("answers", value);
    }

    @Override
    public int realmGet$timeout() {
        // The column is stored as a long and narrowed to int. For example, a stored 4294967297
        // comes back as 1.
        return (int) realmGet$proxyState().getLong("timeout");
    }

    @Override
    public void realmSet$timeout(int value) {
        // The int is widened to long for the INTEGER column.
        realmGet$proxyState().set("timeout", value);
    }

    @Override
    public double realmGet$bonusTime() {
        return realmGet$proxyState().getDouble("bonusTime");
    }

    @Override
    public void realmSet$bonusTime(double value) {
        realmGet$proxyState().set("bonusTime", value);
    }

    @Override
    public int realmGet$indexOfCorrectAnswer() {
        return (int) realmGet$proxyState().getLong("indexOfCorrectAnswer");
    }

    @Override
    public void realmSet$indexOfCorrectAnswer(int value) {
        realmGet$proxyState().set("indexOfCorrectAnswer", value);
    }

    @Override
    public RealmList realmGet$deviceRequirements() {
        return realmGet$proxyState().getList("deviceRequirements", RealmString.class);
    }

    @Override
    public void realmSet$deviceRequirements(RealmList value) {
        realmGet$proxyState().setList("deviceRequirements", value);
    }

    @Override
    public RealmList realmGet$correctAnswers() {
        return realmGet$proxyState().getList("correctAnswers", RealmString.class);
    }

    @Override
    public void realmSet$correctAnswers(RealmList value) {
        realmGet$proxyState().setList("correctAnswers", value);
    }

    @Override
    public String realmGet$hint() {
        return realmGet$proxyState().getString("hint");
    }

    @Override
    public void realmSet$hint(String value) {
        realmGet$proxyState().set("hint", value);
    }

    @Override
    public RealmList realmGet$anagram() {
        return realmGet$proxyState().getList("anagram", RealmString.class);
    }

    @Override
    public void realmSet$anagram(RealmList value) {
        realmGet$proxyState().setList("anagram", value);
    }

    /**
     * The Java class name with the "class_" prefix. createTable and newColumnInfo look the table
     * up by this name.
     */
    public static String getTableName() {
        return "class_Activity";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Activity");
        table.addColumn(RealmFieldType.STRING, "uuid");
        table.addColumn(RealmFieldType.STRING, "template");
        table.addColumn(RealmFieldType.STRING, "senseUuid");
        // Link columns name their target table, so each target is fetched by its own "class_"
        // name. Several lists share the RealmString table.
        table.addColumnLink(RealmFieldType.LIST, "facets", sharedRealm.getTable("class_RealmString"));
        table.addColumnLink(RealmFieldType.LIST, "stages", sharedRealm.getTable("class_RealmInt"));
        // An OBJECT column holds one link to a Prompt row. LIST columns hold ordered links.
        table.addColumnLink(RealmFieldType.OBJECT, "prompt", sharedRealm.getTable("class_Prompt"));
        table.addColumnLink(RealmFieldType.LIST, "answers", sharedRealm.getTable("class_Answer"));
        // timeout and indexOfCorrectAnswer share the INTEGER type, which is why their accessors
        // cast between long and int.
        table.addColumn(RealmFieldType.INTEGER, "timeout");
        table.addColumn(RealmFieldType.DOUBLE, "bonusTime");
        table.addColumn(RealmFieldType.INTEGER, "indexOfCorrectAnswer");
        table.addColumnLink(RealmFieldType.LIST, "deviceRequirements", sharedRealm.getTable("class_RealmString"));
        table.addColumnLink(RealmFieldType.LIST, "correctAnswers", sharedRealm.getTable("class_RealmString"));
        table.addColumn(RealmFieldType.STRING, "hint");
        table.addColumnLink(RealmFieldType.LIST, "anagram", sharedRealm.getTable("class_RealmString"));
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // The table is created first. The schema is then looked up by the class name without the
        // prefix.
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("Activity");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        // The column info is built from the table found under this class's table name.
        return new ColumnInfo(sharedRealm.getTable("class_Activity"));
    }

    /**
     * Copies the object and what it links to into the realm.
     */
    public static Activity copyOrUpdate(Realm realm, Activity object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object already managed by this realm is returned as is, and no new row is made.
        if (realm.isManaging(object)) {
            return object;
        }
        // The cache maps each source object to its copy, so an object reached twice becomes one
        // row.
        if (cache.containsKey(object)) {
            return (Activity) cache.get(object);
        }
        ActivityRealmProxyInterface source = (ActivityRealmProxyInterface) object;
        // Created with no primary key value. The update flag is only passed on to the copies of
        // linked objects.
        Activity realmObject = realm.createObjectInternal(Activity.class, null, false, Collections.<String>emptyList());
        // Registered before the links are copied, so a link that leads back to this object finds
        // the copy and does not recurse.
        cache.put(object, (RealmObjectProxy) realmObject);
        ActivityRealmProxyInterface target = (ActivityRealmProxyInterface) realmObject;
        target.realmSet$uuid(source.realmGet$uuid());
        target.realmSet$template(source.realmGet$template());
        target.realmSet$senseUuid(source.realmGet$senseUuid());
        RealmList<RealmString> facetsList = source.realmGet$facets();
        RealmList<RealmString> facetsTarget = target.realmGet$facets();
        // Clearing and then appending leaves the target list holding exactly the source items, in
        // source order.
        facetsTarget.clear();
        // A null source list leaves the target list empty.
        if (facetsList != null) {
            for (RealmString item : facetsList) {
                facetsTarget.add(RealmStringRealmProxy.copyOrUpdate(realm, item, update, cache));
            }
        }
        RealmList<RealmInt> stagesList = source.realmGet$stages();
        RealmList<RealmInt> stagesTarget = target.realmGet$stages();
        stagesTarget.clear();
        if (stagesList != null) {
            for (RealmInt item : stagesList) {
                stagesTarget.add(RealmIntRealmProxy.copyOrUpdate(realm, item, update, cache));
            }
        }
        Prompt promptObject = source.realmGet$prompt();
        // A null prompt clears the link. Otherwise the prompt is copied, or taken from the cache.
        target.realmSet$prompt(promptObject == null ? null : PromptRealmProxy.copyOrUpdate(realm, promptObject, update, cache));
        RealmList<Answer> answersList = source.realmGet$answers();
        RealmList<Answer> answersTarget = target.realmGet$answers();
        answersTarget.clear();
        if (answersList != null) {
            for (Answer item : answersList) {
                answersTarget.add(AnswerRealmProxy.copyOrUpdate(realm, item, update, cache));
            }
        }
        // Plain values are copied straight across. The setters write them into the new row.
        target.realmSet$timeout(source.realmGet$timeout());
        target.realmSet$bonusTime(source.realmGet$bonusTime());
        target.realmSet$indexOfCorrectAnswer(source.realmGet$indexOfCorrectAnswer());
        RealmList<RealmString> deviceRequirementsList = source.realmGet$deviceRequirements();
        RealmList<RealmString> deviceRequirementsTarget = target.realmGet$deviceRequirements();
        deviceRequirementsTarget.clear();
        if (deviceRequirementsList != null) {
            for (RealmString item : deviceRequirementsList) {
                deviceRequirementsTarget.add(RealmStringRealmProxy.copyOrUpdate(realm, item, update, cache));
            }
        }
        RealmList<RealmString> correctAnswersList = source.realmGet$correctAnswers();
        RealmList<RealmString> correctAnswersTarget = target.realmGet$correctAnswers();
        correctAnswersTarget.clear();
        if (correctAnswersList != null) {
            for (RealmString item : correctAnswersList) {
                correctAnswersTarget.add(RealmStringRealmProxy.copyOrUpdate(realm, item, update, cache));
            }
        }
        target.realmSet$hint(source.realmGet$hint());
        RealmList<RealmString> anagramList = source.realmGet$anagram();
        RealmList<RealmString> anagramTarget = target.realmGet$anagram();
        anagramTarget.clear();
        if (anagramList != null) {
            for (RealmString item : anagramList) {
                anagramTarget.add(RealmStringRealmProxy.copyOrUpdate(realm, item, update, cache));
            }
        }
        // Returns the managed copy, which has no link back to the source.
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Activity createDetachedCopy(Activity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null beyond the depth limit or for a null object, which is how links deeper than
        // maxDepth come out as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A cached copy is reused only if it was made at this depth or shallower. A copy made
        // deeper had its links cut sooner. Example: with maxDepth 2, an object first reached at
        // depth 2 has null lists, so when it is reached again at depth 1 a fuller copy is made.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Activity) cachedObject.object;
        }
        Activity unmanagedObject = new Activity();
        // Cached before the links are followed, so cycles end at this copy.
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        ActivityRealmProxyInterface source = (ActivityRealmProxyInterface) realmObject;
        ActivityRealmProxyInterface target = (ActivityRealmProxyInterface) unmanagedObject;
        target.realmSet$uuid(source.realmGet$uuid());
        target.realmSet$template(source.realmGet$template());
        target.realmSet$senseUuid(source.realmGet$senseUuid());
        // At the depth limit, lists are set to null rather than to empty lists. Null therefore
        // means "not copied", not "no items".
        if (currentDepth == maxDepth) {
            target.realmSet$facets(null);
        } else {
            RealmList<RealmString> facetsCopy = new RealmList<RealmString>();
            // The source is managed, so its list is iterated directly. Each item is copied one
            // level deeper.
            for (RealmString item : source.realmGet$facets()) {
                facetsCopy.add(RealmStringRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            target.realmSet$facets(facetsCopy);
        }
        if (currentDepth == maxDepth) {
            target.realmSet$stages(null);
        } else {
            RealmList<RealmInt> stagesCopy = new RealmList<RealmInt>();
            for (RealmInt item : source.realmGet$stages()) {
                stagesCopy.add(RealmIntRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            target.realmSet$stages(stagesCopy);
        }
        // No depth check is needed here, because the prompt's createDetachedCopy itself returns
        // null once currentDepth + 1 exceeds maxDepth.
        target.realmSet$prompt(PromptRealmProxy.createDetachedCopy(source.realmGet$prompt(), currentDepth + 1, maxDepth, cache));
        if (currentDepth == maxDepth) {
            target.realmSet$answers(null);
        } else {
            RealmList<Answer> answersCopy = new RealmList<Answer>();
            for (Answer item : source.realmGet$answers()) {
                answersCopy.add(AnswerRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            target.realmSet$answers(answersCopy);
        }
        // Plain values are copied at every depth, including at the limit.
        target.realmSet$timeout(source.realmGet$timeout());
        target.realmSet$bonusTime(source.realmGet$bonusTime());
        target.realmSet$indexOfCorrectAnswer(source.realmGet$indexOfCorrectAnswer());
        if (currentDepth == maxDepth) {
            target.realmSet$deviceRequirements(null);
        } else {
            RealmList<RealmString> deviceRequirementsCopy = new RealmList<RealmString>();
            for (RealmString item : source.realmGet$deviceRequirements()) {
                deviceRequirementsCopy.add(RealmStringRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            target.realmSet$deviceRequirements(deviceRequirementsCopy);
        }
        if (currentDepth == maxDepth) {
            target.realmSet$correctAnswers(null);
        } else {
            RealmList<RealmString> correctAnswersCopy = new RealmList<RealmString>();
            for (RealmString item : source.realmGet$correctAnswers()) {
                correctAnswersCopy.add(RealmStringRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            target.realmSet$correctAnswers(correctAnswersCopy);
        }
        // Strings are copied by reference into the unmanaged object.
        target.realmSet$hint(source.realmGet$hint());
        if (currentDepth == maxDepth) {
            target.realmSet$anagram(null);
        } else {
            RealmList<RealmString> anagramCopy = new RealmList<RealmString>();
            for (RealmString item : source.realmGet$anagram()) {
                anagramCopy.add(RealmStringRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            target.realmSet$anagram(anagramCopy);
        }
        // The unmanaged copy is not tied to a realm, so it can be used after the realm is closed.
        return unmanagedObject;
    }
}
