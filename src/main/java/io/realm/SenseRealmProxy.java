/*
 * Backs a dictionary Sense with a row in the class_Sense table: each overridden accessor forwards
 * by column name to the ProxyState, which reads or writes the row. The static methods build the
 * table and register its schema. They also copy objects in both directions: copyOrUpdate turns an
 * unmanaged Sense, with its constituent and examples, into rows, and createDetachedCopy turns a
 * managed Sense back into plain objects down to a depth limit. Both copy methods pass one identity
 * cache down through the ConstituentRealmProxy and ExampleRealmProxy calls, so an object reached
 * twice maps to one copy.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.model.realm.dictionary.Example;
import com.ef.mentorapp.data.model.realm.dictionary.Sense;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Generated: a managed Sense, whose accessors read and write its row in the realm.
 */
public class SenseRealmProxy extends Sense implements RealmObjectProxy, SenseRealmProxyInterface {

    /**
     * Has no initializer, so a ProxyState created while the Sense constructor calls an accessor is
     * not reset when this class's fields are set up.
     */
    private ProxyState proxyState;

    SenseRealmProxy() {
        // Runs after the superclass constructor, so any accessor call the Sense constructor made
        // came before this point.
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
    public String realmGet$definition() {
        return realmGet$proxyState().getString("definition");
    }

    @Override
    public void realmSet$definition(String value) {
        realmGet$proxyState().set("definition", value);
    }

    @Override
    public RealmList<Example> realmGet$examples() {
        return realmGet$proxyState().getList("examples", Example.class);
    }

    @Override
    public void realmSet$examples(RealmList<Example> value) {
        realmGet$proxyState().setList("examples", value);
    }

    @Override
    public boolean realmGet$explicit() {
        return realmGet$proxyState().getBoolean("explicit");
    }

    @Override
    public void realmSet$explicit(boolean value) {
        realmGet$proxyState().set("explicit", value);
    }

    @Override
    public int realmGet$index() {
        // Integer columns come back as long, and the cast keeps only the low 32 bits, so a stored
        // value outside int range reads back changed.
        return (int) realmGet$proxyState().getLong("index");
    }

    @Override
    public void realmSet$index(int value) {
        realmGet$proxyState().set("index", value);
    }

    @Override
    public int realmGet$level() {
        return (int) realmGet$proxyState().getLong("level");
    }

    @Override
    public void realmSet$level(int value) {
        realmGet$proxyState().set("level", value);
    }

    @Override
    public String realmGet$publisher() {
        return realmGet$proxyState().getString("publisher");
    }

    @Override
    public void realmSet$publisher(String value) {
        realmGet$proxyState().set("publisher", value);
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
        // The model name with a class_ prefix; createTable and newColumnInfo spell out the same
        // name, so all three must change together.
        return "class_Sense";
    }

    /**
     * The table, with the columns it lacks added.
     */
    public static Table createTable(SharedRealm sharedRealm) {
        Table table = sharedRealm.getTable("class_Sense");
        // Object and list columns are links into another table, looked up by its name: here
        // class_Constituent, and below class_Example.
        table.addColumnLink(RealmFieldType.OBJECT, "constituent", sharedRealm.getTable("class_Constituent"));
        table.addColumn(RealmFieldType.STRING, "definition");
        table.addColumnLink(RealmFieldType.LIST, "examples", sharedRealm.getTable("class_Example"));
        table.addColumn(RealmFieldType.BOOLEAN, "explicit");
        table.addColumn(RealmFieldType.INTEGER, "index");
        table.addColumn(RealmFieldType.INTEGER, "level");
        table.addColumn(RealmFieldType.STRING, "publisher");
        table.addColumn(RealmFieldType.STRING, "uuid");
        // Makes uuid the primary key, which lets copyOrUpdate find an existing row with
        // findByPrimaryKey.
        table.setPrimaryKey("uuid");
        return table;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Makes sure the table and its columns exist before the schema entry named Sense is looked
        // up.
        createTable(realmSchema.sharedRealm);
        return realmSchema.get("Sense");
    }

    public static ColumnInfo newColumnInfo(SharedRealm sharedRealm, boolean validateSchema) {
        return new ColumnInfo(sharedRealm.getTable("class_Sense"));
    }

    /**
     * Copies the object and what it links to into the realm; with update, into the row that has its uuid if there is one.
     */
    public static Sense copyOrUpdate(Realm realm, Sense object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object this realm already manages is returned as it is, and nothing is written.
        if (realm.isManaging(object)) {
            return object;
        }
        // The cache maps each unmanaged source to its new row, so an object reached twice, or
        // through a cycle, is copied only once.
        if (cache.containsKey(object)) {
            return (Sense) cache.get(object);
        }
        SenseRealmProxyInterface source = (SenseRealmProxyInterface) object;
        // With update false no lookup is made, and a new row keyed by the source's uuid is
        // created.
        Sense realmObject = update ? realm.findByPrimaryKey(Sense.class, source.realmGet$uuid()) : null;
        if (realmObject == null) {
            realmObject = realm.createObjectInternal(Sense.class, source.realmGet$uuid(), false, Collections.<String>emptyList());
        }
        // Cached before the links are followed, so a link that leads back to this object returns
        // this row instead of recursing.
        cache.put(object, (RealmObjectProxy) realmObject);
        SenseRealmProxyInterface target = (SenseRealmProxyInterface) realmObject;
        Constituent constituentObject = source.realmGet$constituent();
        // A null constituent clears the link; otherwise the linked object is copied or updated
        // first, and its managed copy is stored.
        target.realmSet$constituent(constituentObject == null ? null : ConstituentRealmProxy.copyOrUpdate(realm, constituentObject, update, cache));
        target.realmSet$definition(source.realmGet$definition());
        RealmList<Example> examplesList = source.realmGet$examples();
        RealmList<Example> examplesTarget = target.realmGet$examples();
        // Emptied first so the row ends with exactly the source's examples. For example, a row
        // with three examples updated from a source with two ends with two.
        examplesTarget.clear();
        if (examplesList != null) {
            for (Example item : examplesList) {
                examplesTarget.add(ExampleRealmProxy.copyOrUpdate(realm, item, update, cache));
            }
        }
        target.realmSet$explicit(source.realmGet$explicit());
        target.realmSet$index(source.realmGet$index());
        target.realmSet$level(source.realmGet$level());
        target.realmSet$publisher(source.realmGet$publisher());
        // uuid is not set here because createObjectInternal already received it as the primary
        // key.
        return realmObject;
    }

    /**
     * An unmanaged copy, following links down to maxDepth.
     */
    public static Sense createDetachedCopy(Sense realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit a link is left null. For example, with maxDepth 0 the constituent
        // call below runs at depth 1 and returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // A copy made at the same or a shallower depth is reused. One made deeper followed fewer
        // levels, so the object is copied again and its cache entry replaced.
        if (cachedObject != null && cachedObject.minDepth <= currentDepth) {
            return (Sense) cachedObject.object;
        }
        Sense unmanagedObject = new Sense();
        cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        SenseRealmProxyInterface source = (SenseRealmProxyInterface) realmObject;
        SenseRealmProxyInterface target = (SenseRealmProxyInterface) unmanagedObject;
        target.realmSet$constituent(ConstituentRealmProxy.createDetachedCopy(source.realmGet$constituent(), currentDepth + 1, maxDepth, cache));
        target.realmSet$definition(source.realmGet$definition());
        // At the limit the examples are set to null rather than an empty list, so maxDepth 0 gives
        // a copy whose constituent and examples are both null.
        if (currentDepth == maxDepth) {
            target.realmSet$examples(null);
        } else {
            RealmList<Example> examplesCopy = new RealmList<Example>();
            for (Example item : source.realmGet$examples()) {
                examplesCopy.add(ExampleRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
            }
            target.realmSet$examples(examplesCopy);
        }
        target.realmSet$explicit(source.realmGet$explicit());
        target.realmSet$index(source.realmGet$index());
        target.realmSet$level(source.realmGet$level());
        target.realmSet$publisher(source.realmGet$publisher());
        // Unlike in copyOrUpdate, uuid is copied as an ordinary field, because the unmanaged copy
        // has no row key.
        target.realmSet$uuid(source.realmGet$uuid());
        return unmanagedObject;
    }
}
