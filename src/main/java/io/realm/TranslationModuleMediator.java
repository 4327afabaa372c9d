/*
 * Routes each Realm operation for SenseTranslation and TranslationsMetadata to the matching
 * generated proxy's static method. Every dispatch method tests the class against the two model
 * classes in the same order and throws the base class's missing-proxy exception for anything else.
 * MODEL_CLASSES holds the same two classes and is built once when the class loads. newInstance
 * passes the realm, row and column info to the new proxy through BaseRealm.objectContext, which it
 * fills before construction and clears afterwards.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.translation.SenseTranslation;
import com.ef.mentorapp.data.model.realm.translation.TranslationsMetadata;

import io.realm.annotations.RealmModule;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Mediator for the two translation model classes of a language pack. It dispatches independently
 * of the other modules, and its class set and each chain below must list exactly the same classes.
 */
@RealmModule
class TranslationModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Unmodifiable, so callers of getModelClasses cannot change which classes this module reports.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(SenseTranslation.class);
        modelClasses.add(TranslationsMetadata.class);
        // The set is wrapped only after both classes are added, so it is fixed from class load
        // onward.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Table createTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        checkClass(clazz);

        // equals, not isAssignableFrom: a subclass such as a proxy class does not match either
        // branch and reaches the throw.
        if (clazz.equals(SenseTranslation.class)) {
            // For TranslationsMetadata this fetches the table by name and adds its three columns.
            return SenseTranslationRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(TranslationsMetadata.class)) {
            return TranslationsMetadataRealmProxy.createTable(sharedRealm);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        checkClass(clazz);

        if (clazz.equals(SenseTranslation.class)) {
            // The proxy creates its table before looking up the schema, so the lookup always has a
            // table behind it.
            return SenseTranslationRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(TranslationsMetadata.class)) {
            return TranslationsMetadataRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public io.realm.internal.ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean validateSchema) {
        checkClass(clazz);

        if (clazz.equals(SenseTranslation.class)) {
            // The column info wraps the table fetched by its "class_" name.
            return SenseTranslationRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(TranslationsMetadata.class)) {
            return TranslationsMetadataRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(SenseTranslation.class)) {
            // Names carry a "class_" prefix; TranslationsMetadata, for example, maps to
            // "class_TranslationsMetadata".
            return SenseTranslationRealmProxy.getTableName();
        } else if (clazz.equals(TranslationsMetadata.class)) {
            return TranslationsMetadataRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The proxy constructors take no arguments, so the realm, row and column info reach a new
        // proxy only through this context.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs inside the try, so the finally still clears the context when the
            // class is rejected.
            checkClass(clazz);

            if (clazz.equals(SenseTranslation.class)) {
                return clazz.cast(new SenseTranslationRealmProxy());
            } else if (clazz.equals(TranslationsMetadata.class)) {
                return clazz.cast(new TranslationsMetadataRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally keeps this call's row and realm out of the next object built
            // through the same context, even after an exception.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // The shared unmodifiable set is returned, not a copy.
        return MODEL_CLASSES;
    }

    /**
     * A proxy is resolved to its model superclass, and a plain object keeps its own class. For
     * example, a SenseTranslationRealmProxy selects the SenseTranslation branch. The cache is passed through so that
     * shared references are copied once.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<E> clazz = (Class<E>) ((obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // A plain object or a proxy resolves to its model class here; any class outside the two,
        // such as another module's model, reaches the throw.
        if (clazz.equals(SenseTranslation.class)) {
            return clazz.cast(SenseTranslationRealmProxy.copyOrUpdate(realm, (SenseTranslation) obj, update, cache));
        } else if (clazz.equals(TranslationsMetadata.class)) {
            return clazz.cast(TranslationsMetadataRealmProxy.copyOrUpdate(realm, (TranslationsMetadata) obj, update, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is a proxy
        // generated by RealmProxy, whose superclass is the model type
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Depth starts at 0, so maxDepth counts link levels below the given object; with maxDepth
        // 0 only this object is copied.
        if (clazz.equals(SenseTranslation.class)) {
            return clazz.cast(SenseTranslationRealmProxy.createDetachedCopy((SenseTranslation) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(TranslationsMetadata.class)) {
            return clazz.cast(TranslationsMetadataRealmProxy.createDetachedCopy((TranslationsMetadata) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }
}
