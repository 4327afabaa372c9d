package com.ef.mentorapp.data.session;

import com.ef.mentorapp.data.SyncHandler;
import com.ef.mentorapp.data.TestGraph;
import com.ef.mentorapp.data.TimeConstants;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.model.realm.dictionary.Inflection;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.util.AppUtils;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

/**
 * Session planning by SessionManager over words and exercises stored in the default realm, and the word stages
 * and order (WordRepository) that its sessions and word lists show.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private TestGraph graph;

    @Before
    public void setUp() {
        // A new graph per test, never pointed at a server; nothing here needs the network.
        graph = new TestGraph();
    }

    private static String hoursAgo(int hours) {
        // Printed in the format the app uses for its dates, so parsing reads them back as stored.
        return AppUtils.DATE_FORMAT.print(DateTime.now().minusHours(hours));
    }

    /**
     * A word (with its exercises) as sync stores it. Dates are hours ago; null is the zero date.
     */
    private void word(String sense, int stage, Integer progressed, Integer regressed, boolean paused,
                      String lastFaces, String... exercises) {
        // Built as JSON and read with the app's Gson, so the word goes through the same
        // deserializers as a synced one. The constituent is always "c-" plus the sense.
        final SenseKnowledge sk = graph.gson.fromJson("{'sense_uuid':'" + sense + "','constituent_uuid':'c-" + sense
                + "','active':true,'paused':" + paused + ",'source':'course','tag_uuids':[],'added_date':'" + hoursAgo(100)
                + "','last_progressed_date':'" + (progressed == null ? TimeConstants.DATE_ZERO : hoursAgo(progressed))
                + "','last_regressed_date':'" + (regressed == null ? TimeConstants.DATE_ZERO : hoursAgo(regressed))
                + "','knowledge':{'stage':" + stage + "},'facesOfLastAnswer':[" + lastFaces + "]}", SenseKnowledge.class);
        for (String exercise : exercises) {
            // "uuid:stages:facets", e.g. "a1:4,5:'meaning'"
            String[] parts = exercise.split(":", -1);
            final Activity activity = graph.gson.fromJson("{'uuid':'" + parts[0] + "','template':'word-vs-defs','sense_uuid':'"
                    + sense + "','stages':[" + parts[1] + "],'facets':[" + parts[2] + "],'prompt':{'text':'x'},'answers':[],'timeout':10}",
                    Activity.class);
            TestGraph.write(graph.realm, realm -> SyncHandler.upsertActivity(realm, activity));
        }
        TestGraph.write(graph.realm, realm -> graph.syncHandler.upsertSenseKnowledge(realm, sk));
    }

    /**
     * Starts again from an empty default realm, with a new SessionManager.
     */
    private void restart() {
        // Clears only the default realm; the dictionary realm keeps its rows.
        TestGraph.write(graph.realm, realm -> realm.deleteAll());
        // A new graph, so the next session comes from a new SessionManager.
        graph = new TestGraph();
    }

    private Session generate() {
        // Takes the first session emitted and blocks until it arrives.
        return graph.sessions.generateSession().toBlocking().first();
    }

    private static Set<String> set(String... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    @Test
    public void dueWordsMakeAStudySessionOfThemOnly() {
        word("new", 0, null, null, false, "", "a-new:0:");                   // stage 0: always due
        word("late", 8, 11, null, false, "", "a-late:8:");                   // 10 h interval, 11 h ago
        word("early", 8, 9, null, false, "", "a-early:8:");                  // 9 h ago: not yet
        word("wrong", 3, 5, 1, false, "", "a-wrong:3:");                     // due at the regressed date
        word("done", 15, 1, null, false, "", "a-done:15:");                  // stage 15 is left out
        word("paused", 0, null, null, true, "", "a-paused:0:");              // paused is left out
        word("nothing", 0, null, null, false, "");                           // no exercise: skipped

        Session session = generate();
        // Type 1 is the study session of this test's name; the practice test below expects 2, and
        // 0 when no word has an exercise.
        assertEquals(1, session.getType());
        assertEquals(4, session.getWordCount());
        assertEquals(set("a-new", "a-late", "a-wrong"), new HashSet<>(session.getActivityIds()));
    }

    @Test
    public void practiceWhenNothingIsDueAndNoneWithoutExercises() {
        word("early", 8, 9, null, false, "", "a-early:8:");
        word("soon", 5, 2, null, false, "", "a-soon:5:");                    // 3 h interval, 2 h ago
        Session session = generate();
        assertEquals(2, session.getType());
        assertEquals(0, session.getWordCount());
        assertEquals(set("a-early", "a-soon"), new HashSet<>(session.getActivityIds()));

        restart();
        word("nothing", 0, null, null, false, "");
        assertEquals(0, generate().getType());
    }

    /**
     * The 20 largest priorities: the words most overdue (lateness over the interval).
     */
    @Test
    public void keepsTheTwentyMostUrgent() {
        // Exercises of words 5 to 24 are expected; the five least overdue are dropped.
        Set<String> expected = new HashSet<>();
        for (int i = 0; i < 25; i++) {
            // Each word was last progressed one hour earlier than the one before, so lateness, and
            // with it priority, grows with i.
            word("w" + i, 8, 11 + i, null, false, "", "a" + i + ":8:");
            if (i >= 5) {
                expected.add("a" + i);
            }
        }
        Session session = generate();
        // The word count covers all 25 words, while only 20 exercises are kept.
        assertEquals(25, session.getWordCount());
        assertEquals(expected, new HashSet<>(session.getActivityIds()));
    }

    /**
     * A session's word with no active knowledge left (under the selected tag) has stage 0, not NaN.
     */
    @Test
    public void aWordWithNoActiveKnowledgeAveragesToStageZero() {
        word("gone", 8, 11, null, false, "", "a-gone:8:");
        // Only one word is stored, so findFirst is the word just written.
        TestGraph.write(graph.realm, realm -> realm.where(SenseKnowledge.class).findFirst().setActive(false));
        // Stages are keyed by constituent uuid; an exact 0.0 also fails for NaN.
        assertEquals(0.0, graph.words.getAverageStages(set("c-gone")).get("c-gone"), 0.0);
    }

    /**
     * Word lists sort by form; words without one come last whatever the order they come in.
     */
    @Test
    public void wordsWithoutAFormSortAfterTheOthersInAnyOrder() {
        TestGraph.write(graph.dictionaryRealm, realm -> {
            realm.copyToRealmOrUpdate(new Inflection.Builder().uuid("i-apple").normalizedForm("apple").build());
            realm.copyToRealmOrUpdate(new Inflection.Builder().uuid("i-banana").normalizedForm("banana").build());
        });
        // The uuids run opposite to the forms, so a sort by uuid would give a different order and
        // fail.
        Constituent apple = new Constituent.Builder().uuid("3").plainInflectionUuid("i-apple").build();
        // No inflection "i-none" is stored, so this word has no form.
        Constituent none = new Constituent.Builder().uuid("2").plainInflectionUuid("i-none").build();
        Constituent banana = new Constituent.Builder().uuid("1").plainInflectionUuid("i-banana").build();
        for (List<Constituent> words : Arrays.asList(Arrays.asList(apple, none, banana),
                Arrays.asList(none, banana, apple), Arrays.asList(banana, apple, none))) {
            // Sorted in a copy, so each listed input order stays as written.
            words = new ArrayList<>(words);
            graph.words.sortConstituents(words);
            assertEquals(Arrays.asList(apple, banana, none), words);
        }
    }

    @Test
    public void exerciseChosenByNearestStageThenFacets() {
        // Stage 5 against exercise stages 9, 4 and 7: distances 4, 1 and 2, so "below" wins.
        word("stage", 5, 1, null, false, "", "far:9:", "below:4:", "above:7:");
        assertEquals("below", generate().getActivityIds().get(0));

        // after a wrong answer the most facets in common, after a right one the fewest
        restart();
        // Regressed 1 h ago, after progressing 5 h ago, so the last answer counts as wrong.
        word("wrong", 3, 5, 1, false, "'spoken','usage'", "same:3:'spoken','usage'", "other:3:'meaning'");
        assertEquals("same", generate().getActivityIds().get(0));
        restart();
        // Progressed 10 h ago, after regressing 20 h ago, so the last answer counts as right.
        word("right", 3, 10, 20, false, "'spoken','usage'", "same:3:'spoken','usage'", "other:3:'meaning'");
        assertEquals("other", generate().getActivityIds().get(0));
    }
}
