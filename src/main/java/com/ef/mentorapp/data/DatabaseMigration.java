package com.ef.mentorapp.data;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import com.ef.mentorapp.data.RealmMigration;
import io.realm.RealmSchema;

/**
 * Realm migration that walks the schema forward one version at a time, so a database at any older
 * version passes through every later step in order.
 */
public class DatabaseMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        e.a.a_2.c("Migrate realm, %d to %d", oldVersion, newVersion);

        RealmSchema schema = realm.m();

        // Each block bumps oldVersion at its end, so the next block sees the version just reached;
        // keep the blocks in ascending order.
        if (oldVersion == 0) {

            // Migrate to version 1: Add classes and add fields

            schema.b("RealmTag")
                    .a("displayOrder", Integer.TYPE)
                    .a("code", String.class)
                    .a("displayName", String.class)
                    .a("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("parentUuid", String.class);

            schema.a("SenseKnowledge")
                    .a("tagUuids", schema.a("RealmString"));

            schema.a("RealmUserData")
                    .a("studentUuid", String.class, FieldAttribute.PRIMARY_KEY)
                    .a("sessionNumber", Integer.TYPE)
                    .a("tag", String.class)
                    .a("syncIndication", Integer.TYPE);

            // Only the first RealmUserData row is touched; when the table is empty, nothing is
            // seeded and the migration still completes.
            DynamicRealmObject userData = realm.b("RealmUserData").c();
            if (userData != null) {
                userData.a("senseKnowledgeSerial", Integer.valueOf(0));
                userData.a("tagSerial", Integer.valueOf(0));
                // A syncIndication of 1 is set on the existing user data; version 4 sets the same
                // value again.
                userData.a("syncIndication", Integer.valueOf(1));
            }

            oldVersion++;
        }

        if (oldVersion == 1) {

            // Migrate to version 2: Add translation fields

            e.a.a_2.b("Migrate to version 2: translation");

            schema.a("RealmUserData")
                    .a("translationFileName", String.class)
                    .a("translationLanguage", String.class)
                    .a("translationSerial", Integer.TYPE);

            oldVersion++;
        }

        if (oldVersion == 2) {

            // Migrate to version 3: add class RealmNearestChannel, remove class RealmSystem,
            // move the serial fields from RealmUserData to the new class RealmSerials and add student fields

            e.a.a_2.b("Migrate to version 3: nearest channel and sync student");

            schema.b("RealmNearestChannel")
                    .a("code", String.class)
                    .a("baseUrl", String.class)
                    .a("mediaUrl", String.class);

            schema.c("RealmSystem");

            // Defaults of 0 carry into RealmSerials when there is no user data row to copy from.
            Long senseKnowledgeSerial = 0L;
            Long activitySerial = 0L;
            Long tagSerial = 0L;

            // The serials must be read before the fields are removed from RealmUserData below, or
            // the values are lost.
            DynamicRealmObject userData = realm.b("RealmUserData").c();

            if (userData != null) {
                senseKnowledgeSerial = userData.a("senseKnowledgeSerial");
                activitySerial = userData.a("activitySerial");
                tagSerial = userData.a("tagSerial");
            }

            schema.a("RealmUserData")
                    .a("studentUuid")
                    .a("senseKnowledgeSerial")
                    .a("activitySerial")
                    .a("tagSerial");

            schema.b("RealmSerials")
                    .a("senseKnowledgeSerial", Integer.TYPE)
                    .a("activitySerial", Integer.TYPE)
                    .a("tagSerial", Integer.TYPE)
                    .a("studentSerial", Integer.TYPE);

            // Created after the RealmSerials class exists; the old serial values are written into
            // it only when an object is returned.
            DynamicRealmObject serials = realm.a("RealmSerials");

            if (serials != null) {
                serials.a("senseKnowledgeSerial", senseKnowledgeSerial.longValue());
                serials.a("activitySerial", activitySerial.longValue());
                serials.a("tagSerial", tagSerial.longValue());
            }

            schema.a("RealmStudent")
                    .a("bu", String.class)
                    .a("externalId", String.class)
                    .a("language", String.class)
                    .a("region", String.class);

            oldVersion++;
        }

        if (oldVersion == 3) {

            // Migrate to version 4: Add constituent, inflection and sense serials and set the sync indication of the user data

            e.a.a_2.b("Migrate to version 4: custom words");

            schema.a("RealmSerials")
                    .a("constituentSerial", Long.TYPE)
                    .a("inflectionSerial", Long.TYPE)
                    .a("senseSerial", Long.TYPE);

            DynamicRealmObject userData = realm.b("RealmUserData").c();

            if (userData != null) {
                userData.a("syncIndication", Integer.valueOf(1));
            }

            oldVersion++;
        }
    }

    /**
     * Every DatabaseMigration is equal to every other, so hashCode returns a constant to stay
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        return 37;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseMigration;
    }
}
