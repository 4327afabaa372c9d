/*
 * Writes a database file at schema version 2 and opens it with the app's default realm
 * configuration. Because the test build's Realm stores that file as JSON, as the later parse of
 * the same file shows, the fixture is plain JSON. The checks cover three things: the serials moved
 * from RealmUserData into RealmSerials, the other rows survived, and the file itself now records
 * version 3 with the changed tables. A second open checks that the stored version stops the
 * migration from running again.
 */
package com.ef.mentorapp.data;

import android.app.Application;

import com.ef.mentorapp.data.model.realm.DefaultModule;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.data.model.realm.student.RealmStudent;
import com.ef.mentorapp.data.model.realm.userdata.RealmSerials;
import com.ef.mentorapp.data.model.realm.userdata.RealmUserData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * An older default database, as an earlier version of the app left it, opened with the app's
 * default realm configuration: the migration brings it to version 3 and keeps its data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseMigrationTest {

    /** A version 2 file: serials still in RealmUserData, and the RealmSystem class. */
    private static final String VERSION_2 = "{'schemaVersion': 2, 'tables': {"
            + "'class_RealmUserData': {'primaryKey': 'studentUuid', 'fields': {'studentUuid': 'STRING',"
            + " 'sessionNumber': 'INTEGER', 'tag': 'STRING', 'syncIndication': 'INTEGER', 'senseKnowledgeSerial': 'INTEGER',"
            + " 'activitySerial': 'INTEGER', 'tagSerial': 'INTEGER', 'translationLanguage': 'STRING'},"
            + " 'rows': [{'studentUuid': 's1', 'sessionNumber': 4, 'tag': 't1', 'syncIndication': 0,"
            + " 'senseKnowledgeSerial': 11, 'activitySerial': 22, 'tagSerial': 33, 'translationLanguage': 'fr'}]},"
            + "'class_RealmSystem': {'primaryKey': null, 'fields': {'version': 'INTEGER'}, 'rows': [{'version': 1}]},"
            + "'class_RealmStudent': {'primaryKey': null, 'fields': {'uuid': 'STRING', 'username': 'STRING'},"
            + " 'rows': [{'uuid': 's1', 'username': 'ann'}]},"
            + "'class_RealmString': {'primaryKey': null, 'fields': {'val': 'STRING'}, 'rows': [{'val': 't1'}]},"
            + "'class_SenseKnowledge': {'primaryKey': null, 'fields': {'senseUuid': 'STRING', 'active': 'BOOLEAN',"
            + " 'tagUuids': 'LIST:class_RealmString'}, 'rows': [{'senseUuid': 'sense1', 'active': true, 'tagUuids': [0]}]}}}";

    /** The configuration of AppModule.provideDefaultRealm. */
    private RealmConfiguration defaultRealm() {
        // Schema version 3, one above the file's 2, is what makes Realm run DatabaseMigration when
        // the file is opened; a lower value would not migrate.
        return new RealmConfiguration.Builder()
                .schemaVersion(3L)
                .migration(new DatabaseMigration())
                .modules(new DefaultModule())
                .build();
    }

    @Test
    public void upgradesVersion2KeepingData() throws Exception {
        // Realm.init has to run before any configuration is built. The default configuration's
        // file is default.realm in the app's files directory, which is why the fixture is written
        // exactly there.
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        File file = new File(app.getFilesDir(), "default.realm");
        FileWriter writer = new FileWriter(file);
        // The fixture uses single quotes to stay readable inside Java, and swapping them gives
        // valid JSON; this only works because no name or value contains an apostrophe.
        writer.write(VERSION_2.replace('\'', '"'));
        writer.close();

        // This open runs the migration from 2 to 3 before the realm is returned.
        Realm realm = Realm.getInstance(defaultRealm());
        try {
            // The values 11, 22 and 33 were columns of the RealmUserData row, so reading them back
            // from RealmSerials shows the migration copied them across.
            RealmSerials serials = realm.where(RealmSerials.class).findFirst();
            assertEquals(11, serials.getSenseKnowledgeSerial());
            assertEquals(22, serials.getActivitySerial());
            assertEquals(33, serials.getTagSerial());
            RealmUserData userData = realm.where(RealmUserData.class).findFirst();
            // The file held syncIndication 0, and the test expects 1 once the migration has run.
            assertEquals(1, userData.getSyncIndication());
            assertEquals(4, userData.getSessionNumber());
            assertEquals("t1", userData.getTag());
            assertEquals("fr", userData.getTranslationLanguage());
            // The query goes through the tagUuids link list, so it also shows that the RealmString
            // row and the link to it both survived.
            SenseKnowledge knowledge = realm.where(SenseKnowledge.class).equalTo("tagUuids.val", "t1").findFirst();
            assertEquals("sense1", knowledge.getSenseUuid());
            assertTrue(knowledge.isActive());
            assertEquals("ann", realm.where(RealmStudent.class).equalTo("uuid", "s1").findFirst().getUsername());
        } finally {
            realm.close();
        }

        // Parsing the file checks the schema directly: version 3, RealmSystem removed,
        // RealmNearestChannel added, and tagSerial gone from RealmUserData's fields.
        JsonObject stored = new JsonParser().parse(new FileReader(file)).getAsJsonObject();
        assertEquals(3, stored.get("schemaVersion").getAsInt());
        JsonObject tables = stored.getAsJsonObject("tables");
        assertFalse(tables.has("class_RealmSystem"));
        assertTrue(tables.has("class_RealmNearestChannel"));
        assertFalse(tables.getAsJsonObject("class_RealmUserData").getAsJsonObject("fields").has("tagSerial"));

        // Opened again, the file is at version 3 and is not migrated twice.
        realm = Realm.getInstance(defaultRealm());
        try {
            // A count of one shows that no second serials row was created, and 33 shows that the
            // values were not reset by a repeated migration.
            assertEquals(1, realm.where(RealmSerials.class).count());
            assertEquals(33, realm.where(RealmSerials.class).findFirst().getTagSerial());
        } finally {
            realm.close();
        }
    }
}
