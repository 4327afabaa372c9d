/*
 * Maps sixteen model classes to their RealmProxy companion classes so that callers holding only a
 * Class object or a model instance reach the matching proxy's static method. Each dispatch method
 * resolves a class, compares it with each model class in turn using exact equals, and forwards its
 * arguments unchanged to the first match. If nothing matches, it throws the exception built by the
 * inherited getMissingProxyClassException. The only shared state is MODEL_CLASSES, built once when
 * the class loads and handed out read-only. newInstance also depends on BaseRealm's object
 * context, which it fills before a proxy is constructed and clears afterwards.
 */
package io.realm;

import com.ef.mentorapp.data.model.realm.RealmEvent;
import com.ef.mentorapp.data.model.realm.RealmInt;
import com.ef.mentorapp.data.model.realm.RealmNearestChannel;
import com.ef.mentorapp.data.model.realm.RealmString;
import com.ef.mentorapp.data.model.realm.RealmTag;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.activity.Answer;
import com.ef.mentorapp.data.model.realm.activity.Audio;
import com.ef.mentorapp.data.model.realm.activity.Prompt;
import com.ef.mentorapp.data.model.realm.sense_knowledge.Facet;
import com.ef.mentorapp.data.model.realm.sense_knowledge.Facets;
import com.ef.mentorapp.data.model.realm.sense_knowledge.Knowledge;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.data.model.realm.student.RealmStudent;
import com.ef.mentorapp.data.model.realm.userdata.RealmSerials;
import com.ef.mentorapp.data.model.realm.userdata.RealmUserData;

import io.realm.annotations.RealmModule;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Package-private subclass of RealmProxyMediator. Its inherited checkClass and
 * getMissingProxyClassException are the guard and the failure path used by the dispatch methods
 * below.
 */
@RealmModule
class DefaultModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Holds exactly the sixteen model classes that have a branch in every dispatch chain below.
     * Adding a model means adding it here and to each chain, or calls for it end in the
     * missing-proxy exception.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Filled as a mutable HashSet and wrapped only after the last add, because the
        // unmodifiable wrapper rejects further adds with UnsupportedOperationException. HashSet
        // keeps no order, so the order of these adds means nothing to callers.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        modelClasses.add(RealmTag.class);
        modelClasses.add(Facets.class);
        modelClasses.add(RealmSerials.class);
        modelClasses.add(Answer.class);
        modelClasses.add(RealmEvent.class);
        modelClasses.add(RealmNearestChannel.class);
        modelClasses.add(Prompt.class);
        modelClasses.add(RealmInt.class);
        modelClasses.add(Facet.class);
        modelClasses.add(Audio.class);
        modelClasses.add(RealmUserData.class);
        modelClasses.add(Activity.class);
        modelClasses.add(Knowledge.class);
        modelClasses.add(SenseKnowledge.class);
        modelClasses.add(RealmString.class);
        modelClasses.add(RealmStudent.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Runs the inherited checkClass before matching anything, then has the matching proxy create
     * its table in sharedRealm. Matching is by exact Class equality, so a subclass of a model,
     * including a proxy class, would match no branch.
     */
    @Override
    public Table createTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm) {
        checkClass(clazz);

        if (clazz.equals(RealmTag.class)) {
            return RealmTagRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Facets.class)) {
            return FacetsRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(RealmSerials.class)) {
            return RealmSerialsRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Answer.class)) {
            return AnswerRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(RealmEvent.class)) {
            return RealmEventRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(RealmNearestChannel.class)) {
            return RealmNearestChannelRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Prompt.class)) {
            return PromptRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(RealmInt.class)) {
            return RealmIntRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Facet.class)) {
            return FacetRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Audio.class)) {
            return AudioRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(RealmUserData.class)) {
            return RealmUserDataRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Activity.class)) {
            return ActivityRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(Knowledge.class)) {
            return KnowledgeRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(SenseKnowledge.class)) {
            return SenseKnowledgeRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.createTable(sharedRealm);
        } else if (clazz.equals(RealmStudent.class)) {
            return RealmStudentRealmProxy.createTable(sharedRealm);
        } else {
            // Reached only when clazz equals none of the sixteen classes, so the method throws
            // rather than returning a null table for an unknown class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same guard and chain as createTable, but the proxy adds its class's entry to the given
     * RealmSchema instead of creating a table in a SharedRealm.
     */
    @Override
    public RealmObjectSchema createRealmObjectSchema(Class<? extends RealmModel> clazz, RealmSchema realmSchema) {
        checkClass(clazz);

        if (clazz.equals(RealmTag.class)) {
            return RealmTagRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Facets.class)) {
            return FacetsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmSerials.class)) {
            return RealmSerialsRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Answer.class)) {
            return AnswerRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmEvent.class)) {
            return RealmEventRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmNearestChannel.class)) {
            return RealmNearestChannelRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Prompt.class)) {
            return PromptRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmInt.class)) {
            return RealmIntRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Facet.class)) {
            return FacetRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Audio.class)) {
            return AudioRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmUserData.class)) {
            return RealmUserDataRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Activity.class)) {
            return ActivityRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(Knowledge.class)) {
            return KnowledgeRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(SenseKnowledge.class)) {
            return SenseKnowledgeRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.createRealmObjectSchema(realmSchema);
        } else if (clazz.equals(RealmStudent.class)) {
            return RealmStudentRealmProxy.createRealmObjectSchema(realmSchema);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns whatever the matching proxy's newColumnInfo builds from sharedRealm, passing
     * validateSchema through unchanged. The returned ColumnInfo is the type that newInstance takes
     * as its columnInfo argument.
     */
    @Override
    public io.realm.internal.ColumnInfo validateTable(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean validateSchema) {
        checkClass(clazz);

        if (clazz.equals(RealmTag.class)) {
            return RealmTagRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(Facets.class)) {
            return FacetsRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(RealmSerials.class)) {
            return RealmSerialsRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(Answer.class)) {
            return AnswerRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(RealmEvent.class)) {
            return RealmEventRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(RealmNearestChannel.class)) {
            return RealmNearestChannelRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(Prompt.class)) {
            return PromptRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(RealmInt.class)) {
            return RealmIntRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(Facet.class)) {
            return FacetRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(Audio.class)) {
            return AudioRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(RealmUserData.class)) {
            return RealmUserDataRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(Activity.class)) {
            return ActivityRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(Knowledge.class)) {
            return KnowledgeRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(SenseKnowledge.class)) {
            return SenseKnowledgeRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else if (clazz.equals(RealmStudent.class)) {
            return RealmStudentRealmProxy.newColumnInfo(sharedRealm, validateSchema);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Each proxy supplies its table name without arguments, so the result depends only on clazz
     * and is the same for every realm.
     */
    @Override
    public String getTableName(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(RealmTag.class)) {
            return RealmTagRealmProxy.getTableName();
        } else if (clazz.equals(Facets.class)) {
            return FacetsRealmProxy.getTableName();
        } else if (clazz.equals(RealmSerials.class)) {
            return RealmSerialsRealmProxy.getTableName();
        } else if (clazz.equals(Answer.class)) {
            return AnswerRealmProxy.getTableName();
        } else if (clazz.equals(RealmEvent.class)) {
            return RealmEventRealmProxy.getTableName();
        } else if (clazz.equals(RealmNearestChannel.class)) {
            return RealmNearestChannelRealmProxy.getTableName();
        } else if (clazz.equals(Prompt.class)) {
            return PromptRealmProxy.getTableName();
        } else if (clazz.equals(RealmInt.class)) {
            return RealmIntRealmProxy.getTableName();
        } else if (clazz.equals(Facet.class)) {
            return FacetRealmProxy.getTableName();
        } else if (clazz.equals(Audio.class)) {
            return AudioRealmProxy.getTableName();
        } else if (clazz.equals(RealmUserData.class)) {
            return RealmUserDataRealmProxy.getTableName();
        } else if (clazz.equals(Activity.class)) {
            return ActivityRealmProxy.getTableName();
        } else if (clazz.equals(Knowledge.class)) {
            return KnowledgeRealmProxy.getTableName();
        } else if (clazz.equals(SenseKnowledge.class)) {
            return SenseKnowledgeRealmProxy.getTableName();
        } else if (clazz.equals(RealmString.class)) {
            return RealmStringRealmProxy.getTableName();
        } else if (clazz.equals(RealmStudent.class)) {
            return RealmStudentRealmProxy.getTableName();
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The proxies here are built with no-argument constructors. The realm, row, column info,
     * default-value flag and excluded field names therefore travel through the context object from
     * BaseRealm.objectContext, which is filled before construction and emptied in the finally
     * block.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is set before checkClass and before any branch. If the check throws, the
            // finally block still clears it. The cast of baseRealm throws ClassCastException for
            // any object that is not a BaseRealm, before any proxy exists.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(RealmTag.class)) {
                // clazz.cast gives the new proxy the caller's type E. It would throw
                // ClassCastException if a proxy were not a subtype of the model class it was
                // matched to.
                return clazz.cast(new RealmTagRealmProxy());
            } else if (clazz.equals(Facets.class)) {
                return clazz.cast(new FacetsRealmProxy());
            } else if (clazz.equals(RealmSerials.class)) {
                return clazz.cast(new RealmSerialsRealmProxy());
            } else if (clazz.equals(Answer.class)) {
                return clazz.cast(new AnswerRealmProxy());
            } else if (clazz.equals(RealmEvent.class)) {
                return clazz.cast(new RealmEventRealmProxy());
            } else if (clazz.equals(RealmNearestChannel.class)) {
                return clazz.cast(new RealmNearestChannelRealmProxy());
            } else if (clazz.equals(Prompt.class)) {
                return clazz.cast(new PromptRealmProxy());
            } else if (clazz.equals(RealmInt.class)) {
                return clazz.cast(new RealmIntRealmProxy());
            } else if (clazz.equals(Facet.class)) {
                return clazz.cast(new FacetRealmProxy());
            } else if (clazz.equals(Audio.class)) {
                return clazz.cast(new AudioRealmProxy());
            } else if (clazz.equals(RealmUserData.class)) {
                return clazz.cast(new RealmUserDataRealmProxy());
            } else if (clazz.equals(Activity.class)) {
                return clazz.cast(new ActivityRealmProxy());
            } else if (clazz.equals(Knowledge.class)) {
                return clazz.cast(new KnowledgeRealmProxy());
            } else if (clazz.equals(SenseKnowledge.class)) {
                return clazz.cast(new SenseKnowledgeRealmProxy());
            } else if (clazz.equals(RealmString.class)) {
                return clazz.cast(new RealmStringRealmProxy());
            } else if (clazz.equals(RealmStudent.class)) {
                return clazz.cast(new RealmStudentRealmProxy());
            } else {
                // Thrown inside the try, so the context set above is still cleared on this path.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing on every exit, whether by return or by throw, keeps this call's row and
            // realm from remaining in the context for the next construction that reads it.
            objectContext.clear();
        }
    }

    /**
     * Returns the same unmodifiable set on every call, not a copy, so callers cannot add or remove
     * model classes through it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Does not call checkClass; the class comes from obj itself. A proxy object resolves to its
     * superclass, and any other object resolves to its own class. A null obj throws
     * NullPointerException at getClass, because instanceof is false for null. The update flag and
     * cache map pass unchanged to the matching proxy.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") final Class<E> clazz = (Class<E>) ((obj instanceof io.realm.internal.RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For example, an object that implements RealmObjectProxy and whose superclass is RealmTag
        // resolves to RealmTag. A plain RealmTag resolves to itself. Both take this first branch.
        if (clazz.equals(RealmTag.class)) {
            return clazz.cast(RealmTagRealmProxy.copyOrUpdate(realm, (RealmTag) obj, update, cache));
        } else if (clazz.equals(Facets.class)) {
            return clazz.cast(FacetsRealmProxy.copyOrUpdate(realm, (Facets) obj, update, cache));
        } else if (clazz.equals(RealmSerials.class)) {
            return clazz.cast(RealmSerialsRealmProxy.copyOrUpdate(realm, (RealmSerials) obj, update, cache));
        } else if (clazz.equals(Answer.class)) {
            return clazz.cast(AnswerRealmProxy.copyOrUpdate(realm, (Answer) obj, update, cache));
        } else if (clazz.equals(RealmEvent.class)) {
            return clazz.cast(RealmEventRealmProxy.copyOrUpdate(realm, (RealmEvent) obj, update, cache));
        } else if (clazz.equals(RealmNearestChannel.class)) {
            return clazz.cast(RealmNearestChannelRealmProxy.copyOrUpdate(realm, (RealmNearestChannel) obj, update, cache));
        } else if (clazz.equals(Prompt.class)) {
            return clazz.cast(PromptRealmProxy.copyOrUpdate(realm, (Prompt) obj, update, cache));
        } else if (clazz.equals(RealmInt.class)) {
            return clazz.cast(RealmIntRealmProxy.copyOrUpdate(realm, (RealmInt) obj, update, cache));
        } else if (clazz.equals(Facet.class)) {
            return clazz.cast(FacetRealmProxy.copyOrUpdate(realm, (Facet) obj, update, cache));
        } else if (clazz.equals(Audio.class)) {
            return clazz.cast(AudioRealmProxy.copyOrUpdate(realm, (Audio) obj, update, cache));
        } else if (clazz.equals(RealmUserData.class)) {
            return clazz.cast(RealmUserDataRealmProxy.copyOrUpdate(realm, (RealmUserData) obj, update, cache));
        } else if (clazz.equals(Activity.class)) {
            return clazz.cast(ActivityRealmProxy.copyOrUpdate(realm, (Activity) obj, update, cache));
        } else if (clazz.equals(Knowledge.class)) {
            return clazz.cast(KnowledgeRealmProxy.copyOrUpdate(realm, (Knowledge) obj, update, cache));
        } else if (clazz.equals(SenseKnowledge.class)) {
            return clazz.cast(SenseKnowledgeRealmProxy.copyOrUpdate(realm, (SenseKnowledge) obj, update, cache));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.copyOrUpdate(realm, (RealmString) obj, update, cache));
        } else if (clazz.equals(RealmStudent.class)) {
            return clazz.cast(RealmStudentRealmProxy.copyOrUpdate(realm, (RealmStudent) obj, update, cache));
        } else {
            // Reached for any class outside the sixteen. That includes a subclass of a model that
            // is not a proxy, since getClass returns the subclass itself and no branch matches it
            // exactly.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Resolves the class only through getSuperclass, with no proxy test and no checkClass. A plain
     * model object resolves to whatever it extends, which matches a branch only if that parent is
     * itself one of the sixteen. A null realmObject throws NullPointerException.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is a proxy
        // generated by RealmProxy, whose superclass is the model type
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Every branch passes the literal 0 ahead of maxDepth, so each top-level copy starts from
        // the same value, and the cache map is shared with the proxy unchanged.
        if (clazz.equals(RealmTag.class)) {
            return clazz.cast(RealmTagRealmProxy.createDetachedCopy((RealmTag) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Facets.class)) {
            return clazz.cast(FacetsRealmProxy.createDetachedCopy((Facets) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmSerials.class)) {
            return clazz.cast(RealmSerialsRealmProxy.createDetachedCopy((RealmSerials) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Answer.class)) {
            return clazz.cast(AnswerRealmProxy.createDetachedCopy((Answer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmEvent.class)) {
            return clazz.cast(RealmEventRealmProxy.createDetachedCopy((RealmEvent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmNearestChannel.class)) {
            return clazz.cast(RealmNearestChannelRealmProxy.createDetachedCopy((RealmNearestChannel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Prompt.class)) {
            return clazz.cast(PromptRealmProxy.createDetachedCopy((Prompt) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmInt.class)) {
            return clazz.cast(RealmIntRealmProxy.createDetachedCopy((RealmInt) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Facet.class)) {
            return clazz.cast(FacetRealmProxy.createDetachedCopy((Facet) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Audio.class)) {
            return clazz.cast(AudioRealmProxy.createDetachedCopy((Audio) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmUserData.class)) {
            return clazz.cast(RealmUserDataRealmProxy.createDetachedCopy((RealmUserData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Activity.class)) {
            return clazz.cast(ActivityRealmProxy.createDetachedCopy((Activity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Knowledge.class)) {
            return clazz.cast(KnowledgeRealmProxy.createDetachedCopy((Knowledge) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SenseKnowledge.class)) {
            return clazz.cast(SenseKnowledgeRealmProxy.createDetachedCopy((SenseKnowledge) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmString.class)) {
            return clazz.cast(RealmStringRealmProxy.createDetachedCopy((RealmString) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RealmStudent.class)) {
            return clazz.cast(RealmStudentRealmProxy.createDetachedCopy((RealmStudent) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the superclass is not one of the sixteen, for instance when a non-proxy
            // model object was passed in.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns true on every call; nothing in this class reads the value.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
