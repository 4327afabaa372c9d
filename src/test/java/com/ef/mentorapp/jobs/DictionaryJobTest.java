/*
 * Exercises dictionary search and word entries through AppDriver, checking the listed rows, the
 * sense rows, the sound a speaker tap plays and what the server reports back. Some tests first
 * write extra words, senses or knowledge straight into the app's Realm databases through change()
 * and then open the dictionary so that the screen reads them. Sense rows are read back as "action:
 * text | text" strings by senses() and texts(), and word rows come from WordsJobTest's rows
 * helper. serverHas() reads server state by signing in and syncing afresh. One test changes the
 * default locale, which is put back after every test.
 */
package com.ef.mentorapp.jobs;

import static com.ef.mentorapp.jobs.WordsJobTest.rows;
import static com.ef.mentorapp.jobs.WordsJobTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ef.mentorapp.AppDriver;
import com.ef.mentorapp.R;
import com.ef.mentorapp.data.model.realm.DefaultModule;
import com.ef.mentorapp.data.model.realm.dictionary.Constituent;
import com.ef.mentorapp.data.model.realm.dictionary.DictionaryModule;
import com.ef.mentorapp.data.model.realm.dictionary.Inflection;
import com.ef.mentorapp.data.model.realm.dictionary.Sense;
import com.ef.mentorapp.data.model.realm.sense_knowledge.Knowledge;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.ui.dictionary.DictionaryEntryActivity;
import com.ef.mentorapp.ui.dictionary.DictionarySearchActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Dictionary search and entry (issue 12) through the app as it joins itself: anna is level 1, ben level 2 (his own
 * words: travel, ancient, and "answer" in its second sense, added by himself), carla level 3 (achieve, enormous).
 * Unknown words are listed with the part of speech abbreviated and no progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class DictionaryJobTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own driver.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Captured when the test instance is built, before any test changes it, so restoreLocale puts
     * back the locale the run started with.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void searchStartsWithAWordsAndTypingFiltersByBeginningWideningThroughLevelsTillFiveMatch() throws Exception {
        driver.signIn("anna", "anna-pass");
        driver.tap("dictionary");
        // Known words show their part of speech in full with a progress percentage, in
        // alphabetical order.
        assertEquals(Arrays.asList("animal Noun 30%", "answer Noun 10%", "apple Noun 0%", "ask Verb 20%", "autumn Noun 40%"),
                rows(driver.view("word_list")));

        // The query is set without submitting; unknown words (anchor, ancient) appear with an
        // abbreviated part of speech and no progress, interleaved alphabetically with anna's own
        // words.
        search(driver, "an");
        assertEquals(Arrays.asList("anchor n.", "ancient adj.", "animal Noun 30%", "answer Noun 10%"),
                rows(driver.view("word_list")));
        tapRow(driver, "word_list", "ancient");
        assertEquals("ancient", driver.text("fragment_dictionary_entry_word_textview"));
        // Closing the entry returns to the search screen rather than to home.
        driver.tap("close");
        assertTrue(driver.activity() instanceof DictionarySearchActivity);
    }

    @Test
    public void theLevelDecidesWhichWordsShow() throws Exception {
        driver.signIn("carla", "carla-pass");
        driver.tap("dictionary");
        // Only one row is expected for carla, and it shows "mastered" in place of a percentage.
        assertEquals(Arrays.asList("achieve Verb mastered"), rows(driver.view("word_list")));
    }

    @Test
    public void explicitWordsShowOnlyWhenAllowedAndCustomOnlyWhenTheLearnerHasThem() throws Exception {
        driver.signIn("anna", "anna-pass");
        // abyss is marked explicit; acorn is not explicit but has a publisher of its own, so with
        // neither allowed yet only anna's five words show.
        change(dictionary(), new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                addWord(realm, "abyss", "oxford", true);
                addWord(realm, "acorn", "school", false);
            }
        });
        driver.tap("dictionary");
        assertEquals(Arrays.asList("animal", "answer", "apple", "ask", "autumn"), forms(driver));

        // The dictionary is closed before the data changes so that opening it again reads them
        // afresh.
        driver.tap("close");
        change(userData(), new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Gives anna active knowledge of acorn's sense, which makes the custom word hers.
                realm.copyToRealm(new SenseKnowledge.Builder().constituentUuid("c-acorn").senseUuid("s-acorn").active(true).build());
            }
        });
        // commit() writes the debug flag synchronously, so it is in place before the dictionary
        // opens again.
        RuntimeEnvironment.getApplication().getSharedPreferences("debug", Context.MODE_PRIVATE).edit().putInt("can_see_explicit", 1).commit();
        driver.tap("dictionary");
        assertEquals(Arrays.asList("abyss", "acorn", "animal", "answer", "apple", "ask", "autumn"), forms(driver));
    }

    @Test
    public void entryShowsTheWordItsSensesWithTranslationsAndTagsAndPlaysTheChosenDialect() throws Exception {
        // The app asks for the language pack of the device's language
        Locale.setDefault(Locale.FRENCH);
        // Set up before sign-in so that every player the app creates afterwards is collected;
        // index 0 is the first speaker tap's player.
        final List<ShadowMediaPlayer> players = playersOf(driver);
        driver.signIn("ben", "ben-pass");
        driver.tap("dictionary");
        tapRow(driver, "word_list", "answer");
        assertEquals("answer", driver.text("fragment_dictionary_entry_word_textview"));
        // The part of speech shows in full on the entry even though the list abbreviates unknown
        // words.
        assertEquals("noun", driver.text("fragment_dictionary_entry_pos_textview"));
        assertEquals("answers", driver.text("fragment_dictionary_entry_inflections_textview"));
        assertEquals("/ˈæn.sɚ/", phonetics(driver));
        // ben already has this sense, so its icon offers removal; the French translation follows
        // the locale set above, and "Your words" is its tag.
        assertEquals(Arrays.asList("remove: solution | a solution to a problem | ce qui résout un problème"
                + " | There is no easy answer to this problem. | Your words"), senses(driver));
        driver.tap("close");

        // A word whose sound the app has not cached, so that it is played from the media server
        tapRow(driver, "word_list", "anchor");
        assertEquals("/ˈæŋ.kɚ/", phonetics(driver));
        driver.tap("fragment_dictionary_entry_speaker");
        // With no dialect stored, the sound comes from the media server's us audio path,
        // "/audio/us/anchor.wav".
        assertEquals(DataSource.toDataSource(driver.server.mediaUrl() + "/audio/us/anchor.wav"), players.get(0).getDataSource());
        driver.tap("close");
        // As the settings screen's dialect list stores the choice
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("settings_dialect", "uk").commit();
        // Reopening the entry picks up the stored dialect: the phonetics switch to the uk form and
        // the next player, index 1, loads the uk audio path.
        tapRow(driver, "word_list", "anchor");
        assertEquals("/ˈæŋ.kər/", phonetics(driver));
        driver.tap("fragment_dictionary_entry_speaker");
        assertEquals(DataSource.toDataSource(driver.server.mediaUrl() + "/audio/uk/anchor.wav"), players.get(1).getDataSource());
    }

    @Test
    public void sensesAreGroupedLearningThenCurrentLevelThenMastered() throws Exception {
        driver.signIn("ben", "ben-pass");
        change(dictionary(), new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The new sense is linked to the existing answer constituent so that it shows on
                // that entry.
                Constituent answer = realm.where(Constituent.class).equalTo("uuid", "c-answer").findFirst();
                realm.copyToRealm(new Sense.Builder().uuid("s-answer-3").definition("a reply by letter").level(3)
                        .publisher("oxford").constituent(answer).build());
            }
        });
        change(userData(), new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Stage 4 for the new level 3 sense and stage 12 for the first sense; the second
                // sense keeps ben's existing knowledge.
                realm.copyToRealm(knowledge("s-answer-3", 4));
                realm.copyToRealm(knowledge("s-answer-1", 12));
            }
        });
        driver.tap("dictionary");
        tapRow(driver, "word_list", "answer");
        // Expected order: the stage 4 level 3 sense, then ben's own level 2 sense, then the stage
        // 12 sense with the mastered icon and no tag.
        assertEquals(Arrays.asList("remove: a reply by letter", "remove: a solution to a problem"
                + " | There is no easy answer to this problem. | Your words",
                "mastered: something you say or write when you reply to a question | I asked him, but he gave no answer."),
                senses(driver));
    }

    @Test
    public void addingAndRemovingASenseChangeTheLearnersWordsAtOnceAndReachTheServer() throws Exception {
        driver.signIn("ben", "ben-pass");
        driver.tap("dictionary");
        // Only achieve begins with "ac" for ben, and it is not his yet, so it shows abbreviated
        // with no progress.
        search(driver, "ac");
        assertEquals(Arrays.asList("achieve v."), rows(driver.view("word_list")));
        tapRow(driver, "word_list", "achieve");
        assertEquals("add", senses(driver).get(0).split(":")[0]);

        // Tapping the first sense's icon flips it from add to remove and tags it as the learner's
        // own at once.
        tapSense(driver, 0);
        assertEquals("remove", senses(driver).get(0).split(":")[0]);
        assertTrue(senses(driver).get(0).endsWith("| Your words"));
        driver.tap("close");
        // Back in the list, achieve now counts as ben's word at 0% progress.
        assertEquals(Arrays.asList("achieve Verb 0%"), rows(driver.view("word_list")));
        assertTrue(serverHas(driver, "ben", "s-achieve-1"));

        // Checked first, so that the later false result shows a change made by the removal.
        assertTrue(serverHas(driver, "ben", "s-ancient-1"));
        search(driver, "an");
        tapRow(driver, "word_list", "ancient");
        tapSense(driver, 0);
        assertEquals("add", senses(driver).get(0).split(":")[0]);
        driver.tap("close");
        // After the removal, ancient shows again as an unknown word, second after anchor.
        assertEquals("ancient adj.", rows(driver.view("word_list")).get(1));
        assertFalse(serverHas(driver, "ben", "s-ancient-1"));
    }

    @Test
    public void anUnknownWordShowsNotAvailableAndCloses() throws Exception {
        driver.signIn("anna", "anna-pass");
        // No constituent has the uuid "c-nothing", so the entry shows a toast and hands over to
        // home.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), DictionaryEntryActivity.class)
                .putExtra("intent.key.constituent.uuid", "c-nothing"));
        driver.settle();
        assertEquals("The word is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.activity() instanceof com.ef.mentorapp.ui.activities.home.HomeActivity);
    }

    /**
     * Sets the text without submitting (second argument false), so the list filters as the text
     * changes.
     */
    private static void search(AppDriver driver, String text) {
        ((SearchView) driver.view("search")).setQuery(text, false);
        driver.settle();
    }

    private static List<String> forms(AppDriver driver) {
        List<String> forms = new ArrayList<>();
        for (String row : rows(driver.view("word_list"))) {
            // Keeps only the text before the first space, e.g. "animal Noun 30%" becomes "animal".
            forms.add(row.split(" ")[0]);
        }
        return forms;
    }

    private static String phonetics(AppDriver driver) {
        ViewGroup layout = (ViewGroup) driver.view("fragment_dictionary_entry_pronunciation_layout");
        // Relies on the phonetic text being the last child of the pronunciation layout.
        return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
    }

    /** Each sense row: its icon's action (add, remove, mastered), then its shown texts. */
    private static List<String> senses(AppDriver driver) {
        List<String> senses = new ArrayList<>();
        ViewGroup layout = (ViewGroup) driver.view("fragment_dictionary_entry_definitions_layout");
        for (int i = 0; i < layout.getChildCount(); i++) {
            View row = layout.getChildAt(i);
            // The icon's action is read from the resource the shown drawable was created from.
            int icon = shadowOf(((ImageView) row.findViewById(R.id.fragment_dictionary_entry_sense_active)).getDrawable()).getCreatedFromResId();
            // Any icon other than the add or remove drawable is reported as mastered.
            StringBuilder texts = new StringBuilder(icon == R.drawable.sense_add ? "add:" : icon == R.drawable.sense_remove ? "remove:" : "mastered:");
            texts(row, texts);
            // texts() puts " | " before every text, so "remove: | solution | ..." becomes "remove:
            // solution | ..."; trim drops the trailing space when a row has no shown text.
            senses.add(texts.toString().replaceFirst(": \\| ", ": ").trim());
        }
        return senses;
    }

    /**
     * Walks the view tree depth first, appending only TextViews that are shown and not blank;
     * hidden or empty ones are skipped along with nothing below them, since a TextView holds no
     * children.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().trim().length() > 0) {
            out.append(" | ").append(((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void tapSense(AppDriver driver, int index) {
        ((ViewGroup) driver.view("fragment_dictionary_entry_definitions_layout")).getChildAt(index)
                .findViewById(R.id.fragment_dictionary_entry_sense_active).performClick();
        driver.settle();
    }

    /** The media players the app creates from now on; each plays whatever it is given. */
    private static List<ShadowMediaPlayer> playersOf(AppDriver driver) {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(500, 0);
            }
        });
        // Shadows are appended as the app creates players, so list indices follow creation order.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        return players;
    }

    /** Whether the server now counts the sense among the learner's active words, as a fresh sync of theirs shows. */
    private static boolean serverHas(AppDriver driver, String user, String senseUuid) throws Exception {
        // Test accounts use the username followed by "-pass" as password, e.g. "ben-pass".
        HttpURLConnection login = driver.post("api/login",
                "{\"username\": \"" + user + "\", \"password\": \"" + user + "-pass\"}", null);
        // Reading and closing the login response completes the request before its cookie is used.
        login.getInputStream().close();
        // The session cookie from the login is passed so the sync runs as that learner.
        HttpURLConnection sync = driver.post("api/sync", "{}", login.getHeaderField("Set-Cookie"));
        JsonObject answer = new JsonParser().parse(new InputStreamReader(sync.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        boolean active = false;
        // The last sense_knowledge action for that sense decides; if none is found the result is
        // false.
        for (JsonElement action : answer.getAsJsonArray("sync_actions")) {
            JsonObject data = action.getAsJsonObject().getAsJsonObject("data");
            if ("sense_knowledge".equals(action.getAsJsonObject().get("object_type").getAsString())
                    && data.has("sense_uuid") && senseUuid.equals(data.get("sense_uuid").getAsString())) {
                active = data.get("active").getAsBoolean();
            }
        }
        return active;
    }

    private static RealmConfiguration dictionary() {
        // Opens the dictionary realm by its file name with only the dictionary module's classes.
        return new RealmConfiguration.Builder().name("dictionary.realm").modules(new DictionaryModule()).build();
    }

    private static RealmConfiguration userData() {
        // Opens the default-named realm with schema version 3 and the default module's classes,
        // which is where the learner's data is kept.
        return new RealmConfiguration.Builder().schemaVersion(3L).modules(new DefaultModule()).build();
    }

    private static void change(RealmConfiguration configuration, Realm.Transaction change) {
        Realm realm = Realm.getInstance(configuration);
        try {
            // executeTransaction cancels the transaction and rethrows if the change fails; the
            // finally block closes the realm either way.
            realm.executeTransaction(change);
        } finally {
            realm.close();
        }
    }

    /** A level 1 word with one plain form, as test input. */
    private static void addWord(Realm realm, String form, String publisher, boolean explicit) {
        // uuids are derived from the form, e.g. "acorn" gives "c-acorn" and "i-acorn", linking the
        // word to its plain inflection and letting tests refer to it by "c-acorn".
        Constituent word = realm.copyToRealm(new Constituent.Builder().uuid("c-" + form).headForm(form).pos("Noun")
                .publisher(publisher).senseLevelsMask(1).explicit(explicit).plainInflectionUuid("i-" + form).build());
        realm.copyToRealm(new Inflection.Builder().uuid("i-" + form).form(form).inflectionType("plain")
                .normalizedForm(form).constituent(word).build());
    }

    private static SenseKnowledge knowledge(String senseUuid, int stage) {
        // Builds active, unpaused knowledge of one of answer's senses that needs no sync, at the
        // given stage (4 or 12 in the tests).
        return new SenseKnowledge.Builder().constituentUuid("c-answer").senseUuid(senseUuid).active(true).paused(false)
                .source("course").createdLocally(false).syncNeeded(false).knowledge(new Knowledge.Builder().stage(stage).build()).build();
    }
}
