/*
 * Runs login and a full sync against a MentorServer on a free port, with the graph's stored
 * channel pointed at it, then checks what the default and dictionary realms hold. Every test
 * starts after the @Before login and first sync, so its data is the server's plus any change the
 * test writes before syncing again. Other tests drive parts separately: SyncHandler's response
 * processing, the progress reporter, the audio cache fed by a local HTTP server, and a sync the
 * server refuses.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.data.model.realm.RealmEvent;
import com.ef.mentorapp.data.model.realm.RealmTag;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.model.realm.dictionary.Inflection;
import com.ef.mentorapp.data.model.realm.dictionary.Sense;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.data.model.realm.student.RealmStudent;
import com.ef.mentorapp.data.model.realm.userdata.RealmSerials;
import com.ef.mentorapp.data.model.retrofit.sync.SyncResponse;
import com.ef.mentorapp.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import retrofit2.adapter.rxjava.HttpException;
import server.MentorServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Login and sync (UserRepository.syncAll, SyncHandler, with its progress and the audio it fetches) against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * The server has to start before graph is built, because pointAt reads the server's urls while
     * the fields are initialised.
     */
    private final MentorServer server = MentorServer.start(0);
    private final TestGraph graph = new TestGraph().pointAt(server);

    /**
     * The constructor exists only to declare the IOException that MentorServer.start can throw in
     * a field initialiser.
     */
    public SyncTest() throws IOException {
    }

    @Before
    public void loginAndSync() {
        // as the splash screen does with the bundled dictionary's Serial rows
        graph.settings.saveSerialNumbers(14, 30, 15);
        // Blocking on the last value makes login finish before the sync starts; the value is true
        // when login succeeded.
        assertTrue(graph.user.login("anna", "anna-pass").toBlocking().last());
        sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void sync() {
        // last waits for the observable to complete, so the test resumes only after the whole sync
        // has run, and it needs its final value to be true.
        assertTrue(graph.user.syncAll("TEST").toBlocking().last());
    }

    /**
     * Copies the matching row out of the given realm so it can be read after the query. It returns
     * null when nothing matches, which the delete checks rely on.
     */
    private <T extends RealmModel> T find(RealmConfiguration config, final Class<T> type, final String field, final String value) {
        return TestGraph.read(config, realm -> {
            T found = realm.where(type).equalTo(field, value).findFirst();
            return found == null ? null : realm.copyFromRealm(found);
        });
    }

    private SenseKnowledge word(String senseUuid) {
        return find(graph.realm, SenseKnowledge.class, "senseUuid", senseUuid);
    }

    @Test
    public void firstSyncCreatesEveryTypeAndKeepsTheSerials() {
        // The server's data for this student gives ten words.
        assertEquals(10L, (long) TestGraph.read(graph.realm, realm -> realm.where(SenseKnowledge.class).count()));
        SenseKnowledge ask = word("s-ask-1");
        // Stage 2 and the second tag uuid show that the nested knowledge and the tag list were
        // stored, not only the top-level fields.
        assertEquals(2, ask.getKnowledge().getStage());
        assertEquals("tag-exam-verbs", ask.getTagUuids().get(1).getVal());
        assertEquals(3, find(graph.realm, Activity.class, "uuid", "a-apple-1").getAnswers().size());
        assertEquals("tag-topics", find(graph.realm, RealmTag.class, "uuid", "tag-food").getParentUuid());
        assertEquals("anna", find(graph.realm, RealmStudent.class, "uuid", "st-anna").getUsername());
        // only the dictionary rows above the bundled serials, linked to their constituent
        assertEquals(2L, (long) TestGraph.read(graph.dictionaryRealm, realm -> realm.where(Constituent.class).count()));
        // Inflection and Sense rows link to Constituent rows inside the dictionary realm, not the
        // default one.
        assertEquals("c-anchor", find(graph.dictionaryRealm, Inflection.class, "uuid", "i-anchors").getConstituent().getUuid());
        assertEquals("c-harvest", find(graph.dictionaryRealm, Sense.class, "uuid", "s-harvest-1").getConstituent().getUuid());

        // Each serial is the latest the server sent for its type, and the state -1 shows the first
        // sync ended once they were saved.
        RealmSerials serials = TestGraph.read(graph.realm, realm -> realm.copyFromRealm(realm.where(RealmSerials.class).findFirst()));
        assertEquals(6, serials.getTagSerial());
        assertEquals(3, serials.getStudentSerial());
        assertEquals(15, serials.getSenseKnowledgeSerial());
        assertEquals(16, serials.getConstituentSerial());
        assertEquals(34, serials.getInflectionSerial());
        assertEquals(17, serials.getSenseSerial());
        assertEquals(-1, graph.settings.getSyncState());
    }

    /**
     * An answer and two word changes go up; the server's updates of those words come back.
     */
    @Test
    public void eventsAndPendingWordsAreSentAndTheirUpdatesApplied() {
        // Writes the local changes the next sync has to send: an answered event, a word built on
        // the device, and a word made inactive and flagged for sync.
        TestGraph.write(graph.realm, realm -> {
            // as SessionActivity records an answer and the dictionary adds and removes words
            RealmEvent event = realm.createObject(RealmEvent.class, "ev-1");
            event.setSenseUuid("s-apple-1");
            event.setTimestamp(AppUtils.formatNow());
            event.setResult("correct");
            event.setScore(2);
            event.setActivityUuid("a-apple-1");
            // The word is built locally; isCreatedLocally being false after the sync shows the
            // server's copy replaced it.
            realm.copyToRealm(new SenseKnowledge.Builder().constituentUuid("c-travel").senseUuid("s-travel-1").active(true).build());
            SenseKnowledge ask = realm.where(SenseKnowledge.class).equalTo("senseUuid", "s-ask-1").findFirst();
            ask.setActive(false);
            // Without syncNeeded the deactivation would stay local, and the server would not
            // return the inactive word.
            ask.setSyncNeeded(true);
        });
        sync();

        // Events are removed once they have been sent in a successful sync.
        assertEquals(0L, (long) TestGraph.read(graph.realm, realm -> realm.where(RealmEvent.class).count()));
        assertEquals(2, word("s-apple-1").getKnowledge().getStage());
        SenseKnowledge added = word("s-travel-1");
        assertTrue(added.isActive());
        assertFalse(added.isPaused());
        assertFalse(added.isCreatedLocally());
        // The new word's exercise arrives from the server during the same sync.
        assertEquals("s-travel-1", find(graph.realm, Activity.class, "senseUuid", "s-travel-1").getSenseUuid());
        assertFalse(word("s-ask-1").isActive());
    }

    /**
     * Updates and deletes of each type, as a sync response carries them.
     */
    @Test
    public void updatesAndDeletesOfEveryType() throws Exception {
        // One response covers every object type: updates of a tag, a student and a constituent,
        // deletes across both realms, and a tag serial of 7.
        String actions = "{'sync_actions':["
                + "{'action':'update','object_type':'tag','data':{'uuid':'tag-food','parent_uuid':'tag-topics','display_name':'Meals','code':'food'}},"
                + "{'action':'update','object_type':'student','data':{'uuid':'st-anna','username':'anna','level':2}},"
                + "{'action':'update','object_type':'constituent','data':{'uuid':'c-anchor','head_form':'anchor!'}},"
                + "{'action':'delete','object_type':'sense_knowledge','data':{'sense_uuid':'s-apple-1'}},"
                + "{'action':'delete','object_type':'activity','data':{'uuid':'a-apple-1','template':'word-vs-defs'}},"
                + "{'action':'delete','object_type':'tag','data':{'uuid':'tag-fruit'}},"
                + "{'action':'delete','object_type':'inflection','data':{'uuid':'i-anchors'}},"
                + "{'action':'delete','object_type':'sense','data':{'uuid':'s-harvest-1'}},"
                + "{'action':'delete','object_type':'constituent','data':{'uuid':'c-harvest'}}"
                + "],'serials':{'tag_serial':7}}";
        // processResponse is private, so reflection calls it on the parsed response with the same
        // "TEST" argument the syncs here use, with no network involved.
        Method process = SyncHandler.class.getDeclaredMethod("processResponse", SyncResponse.class, String.class);
        process.setAccessible(true);
        // Method.invoke wraps a failure in InvocationTargetException, and the throws clause lets
        // that fail the test.
        process.invoke(graph.syncHandler, graph.gson.fromJson(actions, SyncResponse.class), "TEST");

        assertEquals("Meals", find(graph.realm, RealmTag.class, "uuid", "tag-food").getDisplayName());
        assertEquals(2, find(graph.realm, RealmStudent.class, "uuid", "st-anna").getLevel());
        // Constituent updates are applied to the dictionary realm.
        assertEquals("anchor!", find(graph.dictionaryRealm, Constituent.class, "uuid", "c-anchor").getHeadForm());
        assertNull(word("s-apple-1"));
        assertNull(find(graph.realm, Activity.class, "uuid", "a-apple-1"));
        assertNull(find(graph.realm, RealmTag.class, "uuid", "tag-fruit"));
        assertNull(find(graph.dictionaryRealm, Inflection.class, "uuid", "i-anchors"));
        assertNull(find(graph.dictionaryRealm, Sense.class, "uuid", "s-harvest-1"));
        assertNull(find(graph.dictionaryRealm, Constituent.class, "uuid", "c-harvest"));
        // The serial carried in the response is stored along with the actions.
        assertEquals(7, TestGraph.read(graph.realm, realm -> realm.where(RealmSerials.class).findFirst().getTagSerial()).intValue());
    }

    /**
     * An exercise updated with fewer, then more answers than it has stored (a-apple-1 has three).
     */
    @Test
    public void anExerciseUpdateTakesItsAnswersWhateverTheirNumber() {
        // The stored exercise has three answers, so two and then four test a shrinking and a
        // growing list. Index 1 exists in both, which makes the second check valid.
        for (String answers : new String[] {"{'text':'one'},{'text':'two'}", "{'text':'a'},{'text':'b'},{'text':'c'},{'text':'d'}"}) {
            final Activity update = graph.gson.fromJson("{'uuid':'a-apple-1','template':'word-vs-defs','sense_uuid':'s-apple-1',"
                    + "'prompt':{'text':'apple'},'answers':[" + answers + "],'timeout':10}", Activity.class);
            // upsertActivity is static and is called inside the write transaction.
            TestGraph.write(graph.realm, realm -> SyncHandler.upsertActivity(realm, update));
            Activity stored = find(graph.realm, Activity.class, "uuid", "a-apple-1");
            assertEquals(update.getAnswers().size(), stored.getAnswers().size());
            assertEquals(update.getAnswers().get(1).getText(), stored.getAnswers().get(1).getText());
        }
    }

    /**
     * A sync call the server refuses (its session ended) fails the sync instead of passing for one.
     */
    @Test
    public void aSyncAnsweredWithAnErrorFails() {
        // After endSessions the server refuses calls from the logged-in session.
        server.endSessions();
        try {
            // HttpException is a checked exception, so the blocking call rethrows it wrapped in a
            // RuntimeException; the check on the cause confirms the failure was an HTTP error.
            graph.syncHandler.sync("TEST").toBlocking().last();
            fail("The refused sync passed");
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause() instanceof HttpException);
        }
    }

    /**
     * Progress is a share of a known length; an empty or unknown one gives none.
     */
    @Test
    public void downloadProgressNeedsAKnownLength() {
        final List<Integer> reported = new ArrayList<>();
        // Every percentage reported is collected here, in order.
        graph.reporter.register(reported::add);
        // 512 of 2048 gives 25 percent. A total of 0 (with the flag true) and a total of -1 report
        // nothing, so the list holds only 25.
        graph.reporter.update(512, 2048, false);
        graph.reporter.update(0, 0, true);
        graph.reporter.update(100, -1, false);
        assertEquals(Arrays.asList(25), reported);
    }

    /**
     * A sound whose download failed is downloaded again when asked once more.
     */
    @Test
    public void aFailedAudioDownloadCanBeDownloadedAgain() throws Exception {
        final AtomicInteger calls = new AtomicInteger();
        // A local HTTP server on the loopback address and a free port serves the sound.
        HttpServer media = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The handler counts calls, so only the first gets status 500; every later call gets 200
        // with the same five bytes.
        media.createContext("/", exchange -> {
            byte[] sound = "sound".getBytes(StandardCharsets.UTF_8);
            // the first call fails
            exchange.sendResponseHeaders(calls.getAndIncrement() == 0 ? 500 : 200, sound.length);
            exchange.getResponseBody().write(sound);
            exchange.close();
        });
        media.start();
        try {
            String url = "http://" + media.getAddress().getHostString() + ":" + media.getAddress().getPort() + "/a.mp3";
            // The download may finish later, so the loop asks again every 100 ms for up to 100
            // rounds, about ten seconds, until the sound is cached.
            graph.audio.download(url);
            for (int i = 0; i < 100 && !graph.audio.isCached(url); i++) {
                Thread.sleep(100);
                graph.audio.download(url);
            }
            assertTrue(graph.audio.isCached(url));
        } finally {
            media.stop(0);
        }
    }
}
