/*
 * Maps the six dictionary model classes to their RealmProxy companion classes, with the same
 * dispatch as the default module but over a separate, smaller set. Each method compares the class
 * with each of the six in turn by exact equals and forwards to the first match, or throws the
 * exception from getMissingProxyClassException. MODEL_CLASSES is built once and shared read-only,
 * and newInstance fills BaseRealm's object context before constructing a proxy and clears it
 * afterwards.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.model.realm.dictionary.Example;
import com.ef.mentorapp.data.model.realm.dictionary.Inflection;
import com.ef.mentorapp.data.model.realm.dictionary.Pronunciation;
import com.ef.mentorapp.data.model.realm.dictionary.Sense;
import com.ef.mentorapp.data.model.realm.dictionary.Serial;

import io.realm.annotations.RealmModule;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Package-private RealmProxyMediator subclass. Its inherited checkClass and
 * getMissingProxyClassException back every dispatch below.
 */
@RealmModule
class DictionaryModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Exactly the six classes that have a branch in each chain below. A class added here without a
     * branch in every chain would reach the missing-proxy exception.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Filled as a mutable HashSet and only then wrapped, since the unmodifiable view rejects
        // adds. The add order carries no meaning because HashSet keeps none.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(Serial.class);
        modelClasses.add(Inflection.class);
        modelClasses.add(Pronunciation.class);
        modelClasses.add(Sense.class);
        modelClasses.add(Example.class);
        modelClasses.add(Constituent.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Guards with checkClass, then has the matching proxy create its table in sharedRealm. Exact
     * equality means a proxy class or other subclass matches no branch.
     */
    @Override
    public Table createTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        checkClass(clazz);

        if (clazz.equals(Serial.class)) {
            return SerialRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Inflection.class)) {
            return InflectionRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Pronunciation.class)) {
            return PronunciationRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Sense.class)) {
            return SenseRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Example.class)) {
            return ExampleRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Constituent.class)) {
            return ConstituentRealmProxy.createTable(sharedRealm);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same chain as createTable, but the proxy adds its class to the RealmSchema rather than
     * creating a table.
     */
    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        checkClass(clazz);

        if (clazz.equals(Serial.class)) {
            return SerialRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Inflection.class)) {
            return InflectionRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Pronunciation.class)) {
            return PronunciationRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Sense.class)) {
            return SenseRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Example.class)) {
            return ExampleRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Constituent.class)) {
            return ConstituentRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the ColumnInfo that the matching proxy's newColumnInfo builds, with validateSchema
     * forwarded unchanged.
     */
    @Override
    public io.realm.internal.ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean validateSchema) {
        checkClass(clazz);

        if (clazz.equals(Serial.class)) {
            return SerialRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(Inflection.class)) {
            return InflectionRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(Pronunciation.class)) {
            return PronunciationRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(Sense.class)) {
            return SenseRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(Example.class)) {
            return ExampleRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(Constituent.class)) {
            return ConstituentRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Each proxy gives its table name with no arguments, so the result depends only on clazz.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(Serial.class)) {
            return SerialRealmProxy.getTableName();
        } else if (clazz.equals(Inflection.class)) {
            return InflectionRealmProxy.getTableName();
        } else if (clazz.equals(Pronunciation.class)) {
            return PronunciationRealmProxy.getTableName();
        } else if (clazz.equals(Sense.class)) {
            return SenseRealmProxy.getTableName();
        } else if (clazz.equals(Example.class)) {
            return ExampleRealmProxy.getTableName();
        } else if (clazz.equals(Constituent.class)) {
            return ConstituentRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The proxies take no constructor arguments, so their realm, row, column info, default-value
     * flag and excluded fields are placed in the BaseRealm.objectContext object before
     * construction.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Set before checkClass, so the finally block must clear it even when the check or the
            // baseRealm cast throws.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(Serial.class)) {
                return clazz.cast(new SerialRealmProxy());
            } else if (clazz.equals(Inflection.class)) {
                return clazz.cast(new InflectionRealmProxy());
            } else if (clazz.equals(Pronunciation.class)) {
                return clazz.cast(new PronunciationRealmProxy());
            } else if (clazz.equals(Sense.class)) {
                return clazz.cast(new SenseRealmProxy());
            } else if (clazz.equals(Example.class)) {
                return clazz.cast(new ExampleRealmProxy());
            } else if (clazz.equals(Constituent.class)) {
                return clazz.cast(new ConstituentRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, by return or by throw, so no row or realm from this call stays
            // in the context.
            objectContext.clear();
        }
    }

    /**
     * Hands back the same read-only set each time, not a copy.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Skips checkClass and derives the class from obj: a RealmObjectProxy resolves to its
     * superclass, anything else to its own class. A null obj throws NullPointerException at
     * getClass.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<E> clazz = (Class<E>) ((obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For example, an object that implements RealmObjectProxy and extends Serial resolves to
        // Serial, and a plain Serial resolves to itself. Both take this branch with update and
        // cache forwarded unchanged.
        if (clazz.equals(Serial.class)) {
            return clazz.cast(SerialRealmProxy.copyOrUpdate(realm, (Serial) obj, update, cache));
        } else if (clazz.equals(Inflection.class)) {
            return clazz.cast(InflectionRealmProxy.copyOrUpdate(realm, (Inflection) obj, update, cache));
        } else if (clazz.equals(Pronunciation.class)) {
            return clazz.cast(PronunciationRealmProxy.copyOrUpdate(realm, (Pronunciation) obj, update, cache));
        } else if (clazz.equals(Sense.class)) {
            return clazz.cast(SenseRealmProxy.copyOrUpdate(realm, (Sense) obj, update, cache));
        } else if (clazz.equals(Example.class)) {
            return clazz.cast(ExampleRealmProxy.copyOrUpdate(realm, (Example) obj, update, cache));
        } else if (clazz.equals(Constituent.class)) {
            return clazz.cast(ConstituentRealmProxy.copyOrUpdate(realm, (Constituent) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Resolves the class only through getSuperclass, so a plain model object matches only if its
     * parent is one of the six. Every branch passes the literal 0 ahead of maxDepth.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is a proxy
        // generated by RealmProxy, whose superclass is the model type
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // A non-proxy Serial resolves to the class Serial extends and so falls through to the
        // exception instead of reaching this branch.
        if (clazz.equals(Serial.class)) {
            return clazz.cast(SerialRealmProxy.createDetachedCopy((Serial) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Inflection.class)) {
            return clazz.cast(InflectionRealmProxy.createDetachedCopy((Inflection) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Pronunciation.class)) {
            return clazz.cast(PronunciationRealmProxy.createDetachedCopy((Pronunciation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Sense.class)) {
            return clazz.cast(SenseRealmProxy.createDetachedCopy((Sense) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Example.class)) {
            return clazz.cast(ExampleRealmProxy.createDetachedCopy((Example) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Constituent.class)) {
            return clazz.cast(ConstituentRealmProxy.createDetachedCopy((Constituent) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns true on every call; nothing in this class reads it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
