/*
 * Upgrades the app's Realm database schema step by step, from version 0 up to version 4. Each
 * version block edits the schema through the DynamicRealm API and then patches the single
 * RealmUserData row where one exists. Blocks are tested in ascending order and each increments
 * oldVersion, so an old database runs every later block in sequence. The serial counters are read
 * from RealmUserData before their fields are dropped and copied into the new RealmSerials object.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.data.model.realm.userdata.RealmUserData;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import timber.log.Timber;

public class DatabaseMigration implements RealmMigration {

    /**
     * Blocks are chained rather than exclusive: starting at oldVersion 1, the version 2 block
     * runs, leaves oldVersion at 2, and the version 3 and 4 blocks then run too. newVersion is
     * only logged and never checked.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        Timber.i("Migrate realm, %d to %d", oldVersion, newVersion);

        RealmSchema schema = realm.getSchema();

        if (oldVersion == 0) {

            // Migrate to version 1: Add classes and add fields

            schema.create("RealmTag")
                    .addField("displayOrder", Integer.TYPE)
                    .addField("code", String.class)
                    .addField("displayName", String.class)
                    .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("parentUuid", String.class);

            schema.get("SenseKnowledge")
                    .addRealmListField("tagUuids", schema.get("RealmString"));

            schema.get("RealmUserData")
                    .addField("studentUuid", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("sessionNumber", Integer.TYPE)
                    .addField("tag", String.class)
                    .addField("syncIndication", Integer.TYPE);

            // Only the first RealmUserData row is patched; when the table is empty, the schema
            // changes still apply and the data step is skipped.
            DynamicRealmObject userData = realm.where("RealmUserData").findFirst();
            if (userData != null) {
                userData.set("senseKnowledgeSerial", 0);
                userData.set("tagSerial", 0);
                userData.set("syncIndication", RealmUserData.SYNC_INDICATION_UPGRADE);
            }

            // Advancing oldVersion is what lets the next block match; without it the upgrade would
            // stop after this step.
            oldVersion++;
        }

        if (oldVersion == 1) {

            // Migrate to version 2: Add translation fields

            Timber.d("Migrate to version 2: translation");

            schema.get("RealmUserData")
                    .addField("translationFileName", String.class)
                    .addField("translationLanguage", String.class)
                    .addField("translationSerial", Integer.TYPE);

            oldVersion++;
        }

        if (oldVersion == 2) {

            // Migrate to version 3: add class RealmNearestChannel, remove class RealmSystem,
            // move the serial fields from RealmUserData to the new class RealmSerials and add student fields

            Timber.d("Migrate to version 3: nearest channel and sync student");

            schema.create("RealmNearestChannel")
                    .addField("code", String.class)
                    .addField("baseUrl", String.class)
                    .addField("mediaUrl", String.class);

            schema.remove("RealmSystem");

            // Zero is the default carried into RealmSerials when there is no user data row to
            // read.
            Long senseKnowledgeSerial = 0L;
            Long activitySerial = 0L;
            Long tagSerial = 0L;

            DynamicRealmObject userData = realm.where("RealmUserData").findFirst();

            if (userData != null) {
                // These reads must come before removeField below, because dropping a field
                // discards its stored values.
                senseKnowledgeSerial = userData.get("senseKnowledgeSerial");
                activitySerial = userData.get("activitySerial");
                tagSerial = userData.get("tagSerial");
            }

            // studentUuid is the primary key added in the version 1 block, so a database upgraded
            // from 0 ends with no primary key on RealmUserData.
            schema.get("RealmUserData")
                    .removeField("studentUuid")
                    .removeField("senseKnowledgeSerial")
                    .removeField("activitySerial")
                    .removeField("tagSerial");

            schema.create("RealmSerials")
                    .addField("senseKnowledgeSerial", Integer.TYPE)
                    .addField("activitySerial", Integer.TYPE)
                    .addField("tagSerial", Integer.TYPE)
                    .addField("studentSerial", Integer.TYPE);

            // The RealmSerials class must exist before an object of it can be created, so this
            // follows the schema.create call. The values saved above are copied into this one new
            // object.
            DynamicRealmObject serials = realm.createObject("RealmSerials");

            if (serials != null) {
                serials.setLong("senseKnowledgeSerial", senseKnowledgeSerial.longValue());
                serials.setLong("activitySerial", activitySerial.longValue());
                serials.setLong("tagSerial", tagSerial.longValue());
            }

            schema.get("RealmStudent")
                    .addField("bu", String.class)
                    .addField("externalId", String.class)
                    .addField("language", String.class)
                    .addField("region", String.class);

            oldVersion++;
        }

        if (oldVersion == 3) {

            // Migrate to version 4: Add constituent, inflection and sense serials and set the sync indication of the user data

            Timber.d("Migrate to version 4: custom words");

            // These three serials are declared as long, while the serials created in the version 3
            // block are int.
            schema.get("RealmSerials")
                    .addField("constituentSerial", Long.TYPE)
                    .addField("inflectionSerial", Long.TYPE)
                    .addField("senseSerial", Long.TYPE);

            DynamicRealmObject userData = realm.where("RealmUserData").findFirst();

            if (userData != null) {
                // Sets the same upgrade indication as the version 1 block, this time for databases
                // coming from version 3.
                userData.set("syncIndication", RealmUserData.SYNC_INDICATION_UPGRADE);
            }

            oldVersion++;
        }
    }

    @Override
    public int hashCode() {
        return 37;
    }

    /**
     * Any two DatabaseMigration instances compare equal, and the constant hash in hashCode keeps
     * the two methods consistent.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseMigration;
    }
}
