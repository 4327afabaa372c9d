/*
 * Drives the app through sign-in, the dictionary and a session with AppDriver, then checks what
 * ended up in the app's files directory: event lines in the events log and report files under
 * "crashes". Each test acts on the screens first and only then reads the files. The event helper
 * re-reads the whole log on every call and keeps the last line that matches a heading. The params
 * helper turns a "{k=v, ...}" text into a key-sorted map, so expected strings list their keys
 * alphabetically whatever order the log used.
 */
package com.ef.mentorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import com.ef.mentorapp.AppDriver;
import com.ef.mentorapp.ui.dictionary.DictionaryEntryActivity;
import com.ef.mentorapp.ui.session.SessionActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Issue 15: what the app logs reaches the analytics stand-in (its events file), and the handled exceptions it
 * reports reach the crash reporter stand-in (its crash files), through the screens that log and report them.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsCrashJobTest {

    /**
     * JUnit builds a new instance of the test class for each test method, so each test gets its
     * own AppDriver rule.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Directory holding both the events log and the crashes folder, taken from the Robolectric
     * application when the test instance is built.
     */
    private final File files = RuntimeEnvironment.getApplication().getFilesDir();

    @Test
    public void dictionarySearchesAreLoggedFoundOrNotFound() throws Exception {
        driver.signIn("anna", "anna-pass");
        driver.tap("dictionary");
        // "anc" yields two results; the first pick is expected as wordFound (anchor) and the
        // second pick, made from the same results after going back, as subsequentWordFound
        // (ancient).
        search(driver, "anc");
        pick(driver, 0);
        driver.back();
        pick(driver, 1);
        driver.back();
        driver.tap("close");
        // The dictionary is reopened so that the failed search for "zzz" is logged on its own, as
        // noWordsFound with no word key.
        driver.tap("dictionary");
        search(driver, "zzz");
        driver.tap("close");

        assertEquals("{connectivity=cellular, numberOfResults=2, query=anc, studentLevel=1, word=anchor}",
                event("event wordFound"));
        assertEquals("{connectivity=cellular, numberOfResults=2, query=anc, studentLevel=1, word=ancient}",
                event("event subsequentWordFound"));
        assertEquals("{connectivity=cellular, numberOfResults=0, query=zzz, studentLevel=1}",
                event("event noWordsFound"));
    }

    @Test
    public void aSessionIsLoggedAsATimedEventFromStartToEnd() throws Exception {
        driver.signIn("anna", "anna-pass");
        // Every media source gets a 500 ms duration and no preparation delay, so the session's
        // sounds can complete under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(500, 0);
            }
        });
        driver.tap("session_container");
        assertTrue(driver.activity() instanceof SessionActivity);

        // No answer is given: every exercise times out, one after another.
        for (int i = 0; i < 100 && event("end testSession") == null; i++) {
            // Each round advances the main looper by 5 seconds, so the 100-round cap bounds the
            // wait at 500 seconds of looper time before the asserts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            driver.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return event("end testSession") != null;
                }
            }, 300);
        }

        assertEquals("{connectivity=cellular, numberOfActivities=10, sessionNumber=1, studentLevel=1}",
                event("event testSession (timed)"));
        // The end event carries the start event's parameters plus two more, which are removed and
        // checked before comparing the rest.
        Map<String, String> end = params(event("end testSession"));
        // With no answer given, the share answered correctly must be 0.
        assertEquals("0", end.remove("percentageAnsweredCorrect"));
        // The time taken varies from run to run, so only its shape is checked: a positive whole
        // number ending in 0, such as 50 or 1230; "0" or "45" would fail.
        assertTrue(end.remove("timeTaken").matches("[1-9][0-9]*0"));
        assertEquals("{connectivity=cellular, numberOfActivities=10, sessionNumber=1, studentLevel=1}", end.toString());
    }

    @Test
    public void handledExceptionsReachTheCrashReporterRegisteredAtStart() throws Exception {
        driver.signIn("anna", "anna-pass");

        // No constituent has the uuid "c-gone", so the entry screen reports both a failed find and
        // a failed load before showing its toast.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), DictionaryEntryActivity.class)
                .putExtra("intent.key.constituent.uuid", "c-gone"));
        driver.settle();

        List<String> reports = new ArrayList<>();
        // Reads every file in files/crashes as UTF-8; the checks below search the joined list
        // text, so the order of files does not matter.
        for (File report : new File(files, "crashes").listFiles()) {
            reports.add(new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8));
        }
        // Exactly two reports are expected, one per reported exception.
        assertEquals(2, reports.size());
        assertTrue(reports.toString().contains("java.lang.Exception: Cannot find word: c-gone"));
        assertTrue(reports.toString().contains("java.lang.Exception: Cannot load word: c-gone"));
        assertTrue(driver.screen().contains("toast: The word is not available"));
    }

    /**
     * Submits the query (second argument true) and lets the app settle, so the search is logged as
     * it would be when the user presses search.
     */
    private static void search(AppDriver driver, String query) {
        ((SearchView) driver.view("search")).setQuery(query, true);
        driver.settle();
    }

    private static void pick(AppDriver driver, int position) {
        ListView results = (ListView) driver.view("word_list");
        // Clicks the row with no view passed, using the adapter's id at that position, as a tap on
        // the list would.
        results.performItemClick(null, position, results.getItemIdAtPosition(position));
        driver.settle();
    }

    /** The parameters of the last event the analytics stand-in kept under that heading, keys sorted; null if none. */
    private String event(String heading) throws IOException {
        String found = null;
        File events = new File(files, "flurry-events.log");
        // A missing log reads as no lines, so event() then returns null.
        for (String line : events.exists() ? Files.readAllLines(events.toPath()) : new ArrayList<String>()) {
            // The heading must be followed by " {" or " after ", so "event wordFound" does not
            // match a line for "event wordFoundX"; either way the parameters are taken from the
            // first '{' on, and a later match overwrites an earlier one.
            if (line.startsWith(heading + " {") || line.startsWith(heading + " after ")) {
                found = params(line.substring(line.indexOf('{'))).toString();
            }
        }
        return found;
    }

    /**
     * Expects a braced text with at least one key=value pair; e.g. "{b=2, a=1}" becomes {a=1,
     * b=2}, and the key is cut at the first '=' so a value may itself hold '='.
     */
    private static Map<String, String> params(String text) {
        Map<String, String> params = new TreeMap<>();
        for (String pair : text.substring(1, text.length() - 1).split(", ")) {
            params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        return params;
    }
}
