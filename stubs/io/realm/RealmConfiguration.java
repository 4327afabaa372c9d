// Stands in for Realm's io.realm.RealmConfiguration: which file, schema version, migration and modules.
package io.realm;

import io.realm.internal.RealmProxyMediator;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RealmConfiguration {

    private final File file;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final List<RealmProxyMediator> mediators;

    private RealmConfiguration(Builder builder) {
        file = new File(builder.directory, builder.name);
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        mediators = builder.mediators;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    Set<Class<? extends RealmModel>> getModelClasses() {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>();
        for (RealmProxyMediator mediator : mediators) {
            modelClasses.addAll(mediator.getModelClasses());
        }
        return modelClasses;
    }

    RealmProxyMediator getMediator(Class<? extends RealmModel> clazz) {
        for (RealmProxyMediator mediator : mediators) {
            if (mediator.getModelClasses().contains(clazz)) {
                return mediator;
            }
        }
        throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
    }

    public static class Builder {
        /**
         * Null until Realm.init has run, which leaves a path relative to the working directory,
         * whereas Realm throws when init was not called.
         */
        private final File directory = Realm.getFilesDir();
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        /**
         * Stays empty when modules is never called, so the schema has no classes, whereas Realm
         * falls back to its default module.
         */
        private final List<RealmProxyMediator> mediators = new ArrayList<RealmProxyMediator>();

        public Builder() {
        }

        public Builder name(String filename) {
            name = filename;
            return this;
        }

        /**
         * Negative versions are kept as given, unlike Realm, which rejects them.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        /**
         * Each module's classes are reached through its generated io.realm.[Module]Mediator.
         */
        public Builder modules(Object baseModule, Object... additionalModules) {
            List<Object> modules = new ArrayList<Object>();
            modules.add(baseModule);
            Collections.addAll(modules, additionalModules);
            for (Object module : modules) {
                String mediatorName = "io.realm." + module.getClass().getSimpleName() + "Mediator";
                try {
                    Constructor<?> constructor = Class.forName(mediatorName).getDeclaredConstructor();
                    constructor.setAccessible(true);
                    mediators.add((RealmProxyMediator) constructor.newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Could not create " + mediatorName, e);
                }
            }
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
