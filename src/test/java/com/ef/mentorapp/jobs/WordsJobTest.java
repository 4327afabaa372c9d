/*
 * Drives the signed-in app through its word lists and tags screens and reads what they lay out.
 * rows turns each list child into its text plus its progress. tapRow clicks the child whose text
 * starts with a given word. The h900dp qualifier makes every row a laid-out child, which both
 * helpers need because they read view children rather than the adapter. Each test signs in first,
 * then taps by view id and checks the activity reached and the texts shown.
 */
package com.ef.mentorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ef.mentorapp.AppDriver;
import com.ef.mentorapp.R;
import com.ef.mentorapp.ui.WordListActivity;
import com.ef.mentorapp.ui.WordListFragment;
import com.ef.mentorapp.ui.activities.home.HomeActivity;
import com.ef.mentorapp.ui.dictionary.DictionaryEntryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Word lists and tags (issue 12) through the app as it joins itself, for anna (level 1, ten words: nine learning,
 * borrow mastered; tags Topics > Food and drink > Fruit, Topics > Nature, Exam practice > Verbs; bread and quickly
 * added by herself). The screen is tall enough for every row to be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class WordsJobTest {

    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void homeCountersListLearningAndMasteredWordsByFormWithProgressAndOpenTheirEntries() throws Exception {
        driver.signIn("anna", "anna-pass");

        // The learning counter opens the learning list; each row reads as word, form and progress
        // percentage.
        driver.tap("learning_words_container");
        assertTrue(driver.activity() instanceof WordListActivity);
        assertEquals(Arrays.asList("animal Noun 30%", "answer Noun 10%", "apple Noun 0%", "ask Verb 20%",
                "autumn Noun 40%", "bread Noun 50%", "careful Adjective 80%", "quickly Adverb 70%", "river Noun 60%"),
                rows(driver.view("word_list")));
        // turned, the screen keeps its one list
        int lists = 0;
        // recreate plays the part of a rotation; afterwards exactly one WordListFragment may be
        // among the fragments, so the list was not added a second time.
        for (Fragment fragment : ((FragmentActivity) driver.recreate()).getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof WordListFragment ? 1 : 0;
        }
        assertEquals(1, lists);

        // Opening an entry and then closing twice must return through the list to home.
        tapRow(driver, "word_list", "careful");
        assertTrue(driver.activity() instanceof DictionaryEntryActivity);
        assertEquals("careful", driver.text("fragment_dictionary_entry_word_textview"));
        driver.tap("close");
        assertTrue(driver.activity() instanceof WordListActivity);
        driver.tap("close");
        assertTrue(driver.activity() instanceof HomeActivity);

        // The mastered list holds its one word, with the mastered marking instead of a percentage.
        driver.tap("mastered_words_container");
        assertEquals(Arrays.asList("borrow Verb mastered"), rows(driver.view("word_list")));
        tapRow(driver, "word_list", "borrow");
        assertEquals("borrow", driver.text("fragment_dictionary_entry_word_textview"));
    }

    @Test
    public void tagsScreenListsTheTagTreeAndTheChoiceFiltersHomeAndTheNextSessionTillChangedNotOnClose() throws Exception {
        driver.signIn("anna", "anna-pass");
        // Before any tag is chosen, home shows all words, ten of them.
        assertEquals("All words", driver.text("title"));
        assertEquals("10", driver.text("words"));

        driver.tap("tags");
        // Newest word first: Topics (apple, 3 days ago) before Exam practice; only depth 2 shows progress
        assertEquals(Arrays.asList("All words", "Your words", "Topics", "Food and drink", "Fruit 0%", "Nature",
                "Exam practice", "Verbs"), rows(driver.view("tags")));

        // Choosing a tag returns straight to home. The title joins the parent and tag names, and
        // the counters shrink to that tag's words: one learning, one mastered, two in all.
        tapRow(driver, "tags", "Verbs");
        assertTrue(driver.activity() instanceof HomeActivity);
        assertEquals("Exam practice Verbs", driver.text("title"));
        assertEquals("1", driver.text("learning_words_count"));
        assertEquals("1", driver.text("mastered_words_count"));
        assertEquals("2", driver.text("words"));

        // Closing the tags screen without a choice keeps the earlier filter.
        driver.tap("tags");
        driver.tap("close");
        assertEquals("Exam practice Verbs", driver.text("title"));

        driver.tap("tags");
        tapRow(driver, "tags", "Your words");
        assertEquals("Your words", driver.text("title"));
        assertEquals("2", driver.text("learning_words_count"));
        assertEquals("0", driver.text("mastered_words_count"));
    }

    /** The rows a list lays out: each row's text, and its progress when it shows one ("40%", or "mastered"). */
    static List<String> rows(View list) {
        // A shown progress bar adds its value and a percent sign. A hidden bar with white text
        // adds "mastered". A row with no bar, or a hidden bar with other text colours, adds
        // nothing. Only laid-out children are counted.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            TextView text = (TextView) row.findViewById(R.id.text);
            ProgressBar bar = (ProgressBar) row.findViewById(R.id.progress);
            rows.add(text.getText() + (bar == null ? "" : bar.isShown() ? " " + bar.getProgress() + "%"
                    : text.getCurrentTextColor() == Color.WHITE ? " mastered" : ""));
        }
        return rows;
    }

    /** Taps the row whose text begins with the given word, as a finger would. */
    static void tapRow(AppDriver driver, String listId, String word) {
        ViewGroup list = (ViewGroup) driver.view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A space is appended to both sides, so the word must match a whole first word: "care"
            // would not match a "careful" row.
            if ((((TextView) row.findViewById(R.id.text)).getText() + " ").startsWith(word + " ")) {
                // A ListView gets an item click at the adapter position, which is the first
                // visible position plus the child index; other groups get a plain click on the
                // row.
                if (list instanceof ListView) {
                    ((ListView) list).performItemClick(row, ((ListView) list).getFirstVisiblePosition() + i, i);
                } else {
                    row.performClick();
                }
                driver.settle();
                return;
            }
        }
        // The message lists the rows that were found, to show what was there instead.
        throw new AssertionError("No row " + word + " in " + rows(list));
    }
}
