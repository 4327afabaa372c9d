/*
 * Runs the app from launch or sign-in into the home screen and checks how it syncs with the
 * server: the first-sync overlay and its progress, home's counts, labels and colour, what each
 * sync writes into the user and dictionary Realms and their serial counters, what goes up to the
 * server, and how home ends on an error or when left. Database state is read through
 * RealmExecutor, and objects are copied out of Realm so they stay usable after the query. Several
 * tests change server or local data, start HomeActivity again through the driver, then wait for a
 * visible effect before asserting.
 */
package com.ef.mentorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import com.ef.mentorapp.AppDriver;
import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.R;
import com.ef.mentorapp.data.model.realm.RealmEvent;
import com.ef.mentorapp.data.model.realm.RealmTag;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.dictionary.Sense;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.data.model.realm.student.RealmStudent;
import com.ef.mentorapp.data.model.realm.userdata.RealmSerials;
import com.ef.mentorapp.model.SyncProgressEvent;
import com.ef.mentorapp.ui.activities.home.HomeActivity;
import com.ef.mentorapp.ui.dictionary.DictionaryEntryActivity;
import com.ef.mentorapp.util.AppUtils;
import com.ef.mentorapp.util.RealmExecutor;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Home and the sync with the server stand-in, through the app from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSyncJobTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own driver.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * Cast to MentorApp to reach the app component's dictionary settings as well as strings and
     * resources.
     */
    private final MentorApp app = (MentorApp) RuntimeEnvironment.getApplication();
    /**
     * Captured before any test changes it and restored after each test, since one test sets
     * German.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void theFirstSyncShowsItsOverlayWithProgressThenHomeShowsTheDueWordsAndCounts() throws Exception {
        // Stops short of the tutorial's last tap so that home's first moments, with the overlay
        // up, can be observed.
        signInToTutorial(driver, "anna", "anna-pass");
        tapLastTutorialPage(driver);
        assertTrue(driver.waitFor(() -> driver.activity() instanceof HomeActivity, 20000));
        final View overlay = driver.view("activity_home_sync_layout");
        assertTrue(overlay.isShown());
        assertEquals(app.getString(R.string.sync_text_init), driver.text("activity_home_sync_text"));

        // The overlay hides once the first sync finishes; its progress bar is then determinate and
        // full at 100 of 100.
        assertTrue(driver.waitFor(() -> !overlay.isShown(), 30000));
        ProgressBar progress = (ProgressBar) driver.view("activity_home_sync_progress");
        assertFalse(progress.isIndeterminate());
        assertEquals(100, progress.getMax());
        assertEquals(100, progress.getProgress());
        // Lets home redraw from the synced data before its counts are read.
        driver.settle();
        // anna's 10 words are due; one of them (stage 11) counts as mastered
        assertEquals("10", driver.text("words"));
        assertEquals(app.getString(R.string.home_challenge), driver.text("start_session"));
        assertEquals(app.getResources().getColor(R.color.default_green), colour(driver.view("session_container")));
        // The learning and mastered counts add up to the 10 due words: 9 learning plus 1 mastered.
        assertEquals("9", driver.text("learning_words_count"));
        assertEquals("1", driver.text("mastered_words_count"));
        // her words differ in tags: the tags button shows, and the title names the selection (none: all words)
        assertTrue(driver.view("tags").isShown());
        assertEquals(app.getString(R.string.tags_text_all_words), driver.text("title"));
    }

    @Test
    public void withNothingDueHomeOffersPracticeByTheDialectAndNoTagsButton() throws Exception {
        // carla's words are all mastered, so nothing is due and the button offers practice in the
        // stored dialect instead of a challenge.
        driver.signIn("carla", "carla-pass");
        assertEquals("0", driver.text("words"));
        assertEquals(app.getString(R.string.home_practice_us), driver.text("start_session"));
        assertEquals(app.getResources().getColor(R.color.default_grey), colour(driver.view("session_container")));
        assertEquals("0", driver.text("learning_words_count"));
        assertEquals("2", driver.text("mastered_words_count"));
        // both her words have the same (no) tags
        assertFalse(driver.view("tags").isShown());
        assertEquals("", driver.text("title"));

        // With the dialect set to uk and home started again, the practice label follows the new
        // dialect.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.settings_dialect_key), "uk").commit();
        driver.start(new Intent(app, HomeActivity.class));
        driver.settle();
        assertEquals(app.getString(R.string.home_practice_uk), driver.text("start_session"));
    }

    @Test
    public void theSyncBringsEveryTypeIntoItsDatabaseAndTheNextSyncOnlyWhatChanged() throws Exception {
        // Sign-in runs the first sync, so everything checked below was brought in by it.
        driver.signIn("anna", "anna-pass");
        final RealmConfiguration user = driver.defaultRealm();
        final RealmConfiguration dictionary = driver.dictionaryRealm();
        assertEquals(10, count(user, SenseKnowledge.class));
        assertEquals("anna", find(user, RealmStudent.class, "uuid", "st-anna").getUsername());
        assertEquals("tag-food", find(user, RealmTag.class, "uuid", "tag-fruit").getParentUuid());
        assertEquals(3, find(user, Activity.class, "uuid", "a-apple-1").getAnswers().size());
        // a word the bundled dictionary lacks, with its inflection and sense linked to it
        assertEquals("c-harvest", RealmExecutor.forRealm(dictionary).query(
                realm -> realm.where(Sense.class).equalTo("uuid", "s-harvest-1").findFirst().getConstituent().getUuid()));
        // A detached copy, so the values stay as they were before the second sync.
        RealmSerials before = serials(user);
        // After the first sync both serials are positive, so the next sync asks only for changes.
        assertTrue(before.getSenseKnowledgeSerial() > 0 && before.getSenseSerial() > 0);

        // changed here only: stays as it is unless the server sends that tag again
        RealmExecutor.forRealm(user).executeTransaction(
                realm -> realm.where(RealmTag.class).equalTo("uuid", "tag-food").findFirst().setDisplayName("Meals"));
        // The server drops one of anna's activities, a tag and a dictionary sense; the next sync
        // must delete them locally.
        driver.server.delete("anna", "activity", "a-apple-1");
        driver.server.delete(null, "tag", "tag-fruit");
        driver.server.delete(null, "sense", "s-harvest-1");
        // Starting home again triggers the next sync; the wait ends once the deleted activity is
        // gone locally.
        driver.start(new Intent(app, HomeActivity.class));
        assertTrue(driver.waitFor(() -> find(user, Activity.class, "uuid", "a-apple-1") == null, 30000));
        driver.settle();
        assertNull(find(user, RealmTag.class, "uuid", "tag-fruit"));
        assertNull(find(dictionary, Sense.class, "uuid", "s-harvest-1"));
        assertEquals("Meals", find(user, RealmTag.class, "uuid", "tag-food").getDisplayName());
        RealmSerials after = serials(user);
        // Each type with one change moves its serial on by exactly 1, while sense knowledge,
        // unchanged on the server, keeps its serial.
        assertEquals(before.getActivitySerial() + 1, after.getActivitySerial());
        assertEquals(before.getTagSerial() + 1, after.getTagSerial());
        assertEquals(before.getSenseSerial() + 1, after.getSenseSerial());
        assertEquals(before.getSenseKnowledgeSerial(), after.getSenseKnowledgeSerial());
    }

    @Test
    public void answersWordChangesAndSettingsGoUpAndTheNextSyncReflectsThem() throws Exception {
        driver.signIn("anna", "anna-pass");
        final RealmConfiguration user = driver.defaultRealm();
        // an answer as the session stores it: right, 2 points, for "ask" (stage 2)
        RealmExecutor.forRealm(user).executeTransaction(realm -> {
            // Created with "ev-ask" as its primary key.
            RealmEvent event = realm.createObject(RealmEvent.class, "ev-ask");
            event.setSenseUuid("s-ask-1");
            event.setTimestamp(AppUtils.formatNow());
            event.setResult("correct");
            event.setTimeTaken(3);
            event.setTimeout(20);
            event.setScore(2);
            event.setActivityUuid("a-ask-1");
        });
        // "travel" added and "river" removed on their dictionary entries
        openEntryAndTapItsWord(driver, "c-travel");
        openEntryAndTapItsWord(driver, "c-river");
        // The dialect and the device language are set here and expected to reach the student
        // record as "us" and "de" after the sync.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.settings_dialect_key), "us").commit();
        Locale.setDefault(Locale.GERMAN);

        driver.start(new Intent(app, HomeActivity.class));
        // Waits on the dialect because it is set only once the sync has gone up and come back.
        assertTrue(driver.waitFor(() -> "us".equals(find(user, RealmStudent.class, "uuid", "st-anna").getDialect()), 30000));
        driver.settle();
        assertEquals("de", find(user, RealmStudent.class, "uuid", "st-anna").getLanguage());
        // Uploaded events are removed locally, so none remain.
        assertEquals(0, count(user, RealmEvent.class));
        // Expected back as stage 4 after the right answer worth 2 points given at stage 2.
        assertEquals(4, find(user, SenseKnowledge.class, "senseUuid", "s-ask-1").getKnowledge().getStage());
        SenseKnowledge travel = find(user, SenseKnowledge.class, "senseUuid", "s-travel-1");
        assertTrue(travel.isActive());
        assertFalse(travel.isPaused());
        // Adding travel also brings its activity down with the sync.
        assertNotNull(find(user, Activity.class, "uuid", "a-travel-1"));
        assertFalse(find(user, SenseKnowledge.class, "senseUuid", "s-river-1").isActive());
    }

    @Test
    public void afterASuccessfulSyncTheNextHomeRunsItsBackgroundSyncAndUpdateCheckInsteadOfTheOverlay() throws Exception {
        driver.signIn("anna", "anna-pass");
        // The sync state read here is -1 after sign-in's sync, whereas a failed first sync leaves
        // it at 0, and no dialog is showing yet.
        assertEquals(-1, app.getAppComponent().getDictionarySettings().getSyncState());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Removing one of anna's due words on the server makes the background sync's effect
        // visible as the count dropping from 10 to 9.
        driver.server.delete("anna", "sense_knowledge", "s-apple-1");
        driver.start(new Intent(app, HomeActivity.class));
        // With a first sync already done, home shows no overlay.
        assertFalse(driver.view("activity_home_sync_layout").isShown());
        assertTrue(driver.waitFor(() -> "9".equals(driver.text("words")), 30000));
        // the server has a newer app than this one
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void anErrorDuringTheFirstSyncClosesHome() throws Exception {
        signInToTutorial(driver, "anna", "anna-pass");
        // The server is stopped before home is reached, so its first sync fails.
        driver.server.stop();
        tapLastTutorialPage(driver);
        driver.settle();
        // home was started, and nothing is left open
        Intent last = driver.started.get(driver.started.size() - 1);
        // The last started intent is home's, showing that home did start before it closed.
        assertEquals(HomeActivity.class.getName(), last.getComponent().getClassName());
        assertNull(driver.activity());
        assertEquals(0, app.getAppComponent().getDictionarySettings().getSyncState());
    }

    @Test
    public void leavingHomeDuringTheFirstSyncLetsGoOfItsProgress() throws Exception {
        signInToTutorial(driver, "anna", "anna-pass");
        // While the block runs, home is subscribed to sync progress and is then left with back.
        driver.server.whileBusy(() -> {
            tapLastTutorialPage(driver);
            assertTrue(driver.waitFor(() -> driver.activity() instanceof HomeActivity, 20000));
            assertTrue(EventBus.getDefault().hasSubscriberForEvent(SyncProgressEvent.class));
            driver.back();
        });
        driver.settle();
        assertNull(driver.activity());
        // After leaving home, nothing remains subscribed to sync progress events.
        assertFalse(EventBus.getDefault().hasSubscriberForEvent(SyncProgressEvent.class));
    }

    private static void signInToTutorial(AppDriver driver, String username, String password) {
        // Launches the app, signs in from the splash screen and taps through two tutorial pages,
        // leaving the final tap to the caller.
        driver.launch();
        driver.waitForView("activity_splash_sign_in");
        driver.tap("activity_splash_sign_in");
        driver.type("activity_login_username_edittext", username);
        driver.type("activity_login_password_edittext", password);
        driver.tap("activity_login_sign_in");
        driver.tapPage("activity_tutorial_viewpager");
        driver.tapPage("activity_tutorial_viewpager");
    }

    /**
     * Taps the tutorial's last page without waiting, so that home's first moments can be seen.
     */
    private static void tapLastTutorialPage(AppDriver driver) {
        ViewPager pager = (ViewPager) driver.view("activity_tutorial_viewpager");
        // Finishes any pending scroll so that scrollX holds the page now shown.
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the scroll position is the visible page; if none
            // lines up, nothing is clicked.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
    }

    private void openEntryAndTapItsWord(AppDriver driver, String constituentUuid) {
        driver.start(new Intent(app, DictionaryEntryActivity.class).putExtra("intent.key.constituent.uuid", constituentUuid));
        driver.settle();
        // Taps the first sense's icon, which adds a word that isn't the learner's and removes one
        // that is.
        driver.tap("fragment_dictionary_entry_sense_active");
        driver.tap("close");
    }

    private static int colour(View view) {
        // Expects the background to be a plain colour, as home's session container is.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static <T extends RealmModel> T find(RealmConfiguration config, final Class<T> type, final String field, final String value) {
        return RealmExecutor.forRealm(config).query(realm -> {
            T found = realm.where(type).equalTo(field, value).findFirst();
            // A detached copy, or null when nothing matches, so the result can be used after the
            // query.
            return found == null ? null : realm.copyFromRealm(found);
        });
    }

    private static long count(RealmConfiguration config, final Class<? extends RealmModel> type) {
        // Counts every stored object of the type.
        return RealmExecutor.forRealm(config).query(realm -> realm.where(type).count());
    }

    private static RealmSerials serials(RealmConfiguration config) {
        // Copies the first serials record out of Realm so that its values survive later syncs.
        return RealmExecutor.forRealm(config).query(realm -> realm.copyFromRealm(realm.where(RealmSerials.class).findFirst()));
    }
}
