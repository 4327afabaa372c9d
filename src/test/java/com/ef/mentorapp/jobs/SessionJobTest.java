package com.ef.mentorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ef.mentorapp.AppDriver;
import com.ef.mentorapp.R;
import com.ef.mentorapp.data.model.realm.DefaultModule;
import com.ef.mentorapp.data.model.realm.RealmEvent;
import com.ef.mentorapp.data.model.realm.RealmString;
import com.ef.mentorapp.data.model.realm.activity.Activity;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.ui.activities.home.HomeActivity;
import com.ef.mentorapp.ui.session.SessionActivity;
import com.ef.mentorapp.ui.session.mentoractivities.AnagramFragment;
import com.ef.mentorapp.ui.session.mentoractivities.AudioVsTextFragment;
import com.ef.mentorapp.ui.session.mentoractivities.MentorActivityFragment;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsAudiosFragment;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsHintedFragment;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsTextsFragment;
import com.ef.mentorapp.ui.session.mentoractivities.TextVsTypedFragment;
import com.ef.mentorapp.ui.session.mentoractivities.view.AnagramItemView;
import com.ef.mentorapp.ui.session.mentoractivities.view.AudioAnswerView;
import com.ef.mentorapp.ui.session.mentoractivities.view.AudioVsTextView;
import com.ef.mentorapp.util.RealmExecutor;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.realm.RealmConfiguration;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The learning session (issue 11) from home, against the server stand-in: anna has 10 due words, one exercise family
 * per word (two words each for text vs texts, audio vs text, anagram and hinted), carla none due (a practice). The
 * session's order is shuffled, so a test lets exercises run out of time until the type it wants shows.
 * SessionActivity measures time with SystemClock.uptimeMillis, Robolectric's clock: it moves only when the driver or
 * a test moves it, and with the choreographer paused no animation frame moves it on by itself (the exercise's timer
 * bar would otherwise run the clock to its end at once).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest {

    /**
     * With no name given, this opens the default realm file that holds the app's user data. The
     * schema version and module must be those the app opens it with.
     */
    private final RealmConfiguration userData = new RealmConfiguration.Builder().schemaVersion(3L).modules(new DefaultModule()).build();
    private final List<DataSource> played = new ArrayList<>();
    @Rule
    public final AppDriver driver = new AppDriver();
    /** The sounds played before the exercise shown now came. */
    private int heard;

    @Before
    public void setUp() throws Exception {
        // Paused before any activity exists, so no frame runs the timer on.
        ShadowChoreographer.setPaused(true);
        // Every sound the app prepares is recorded in order and lasts 500 ms. That is why waits of
        // 600 ms let one end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    @Test
    public void textVsTextsRightWithinHalfTheTimeoutGivesTwoThenWrongWithTheTimerProgressAndFeedback() {
        TextVsTextsFragment first = find(TextVsTextsFragment.class, start("anna"));
        ProgressBar timer = (ProgressBar) driver.view("activity_timer");
        ProgressBar progress = (ProgressBar) driver.view("session_progress_indicator");
        int done = progress.getProgress();
        // After two seconds the timer bar has moved, yet the answer is still in the first half of
        // the timeout, so it scores 2.
        idle(2000);
        assertTrue(timer.getProgress() < timer.getMax());
        String sense = exercise(first).getSenseUuid();
        int stage = stage(sense);
        choose(first, true);
        assertEquals(View.VISIBLE, driver.view("session_feedback_correct").getVisibility());
        assertEquals("correct 2", lastEvent());
        assertEquals(stage + 2, stage(sense));
        // The session progress moves on once the feedback has passed.
        idle(1000);
        assertTrue(progress.getProgress() > done);

        TextVsTextsFragment second = find(TextVsTextsFragment.class, next(first));
        choose(second, false);
        assertEquals(View.VISIBLE, driver.view("session_feedback_wrong").getVisibility());
        assertEquals("incorrect -1", lastEvent());
    }

    @Test
    public void audioVsTextPlaysItsAudioThenGradesTheTappedText() {
        AudioVsTextFragment first = find(AudioVsTextFragment.class, start("anna"));
        // Its audio started as it showed; the button comes back at the end of it and plays it again
        assertEquals(heard + 1, played.size());
        ImageView play = ((AudioVsTextView) first.getView()).getAudioPlayButton();
        assertFalse(play.isEnabled());
        // 600 ms outlasts the 500 ms every sound is given, so the button is enabled again.
        idle(600);
        assertTrue(play.isEnabled());
        play.performClick();
        assertEquals(heard + 2, played.size());
        choose(first, true);
        assertEquals("correct 2", lastEvent());

        choose(find(AudioVsTextFragment.class, next(first)), false);
        assertEquals("incorrect -1", lastEvent());
    }

    @Test
    public void textVsAudiosPlaysTheAnswersInTurnThenGradesTheTappedOne() {
        TextVsAudiosFragment shown = find(TextVsAudiosFragment.class, start("anna"));
        assertEquals(heard + 1, played.size());
        idle(600);
        assertEquals(heard + 2, played.size());
        // Paused while the second plays, the third waits for the resume
        driver.view("session_pause_button").performClick();
        idle(600);
        assertEquals(heard + 2, played.size());
        driver.view("session_resume_button").performClick();
        assertEquals(heard + 3, played.size());
        choose(shown, false);
        assertEquals("incorrect -1", lastEvent());

        // Wrong, so due again in the next session
        choose(find(TextVsAudiosFragment.class, again()), true);
        assertEquals("correct 2", lastEvent());
    }

    @Test
    public void anagramTilesTappedIntoTheRightOrderAndSubmittedThenInAWrongOne() {
        AnagramFragment first = find(AnagramFragment.class, start("anna"));
        View submit = first.getView().findViewById(R.id.submit);
        List<AnagramItemView> pool = tiles(first);
        for (RealmString piece : exercise(first).getCorrectAnswers()) {
            // Submit waits for the pool to be empty
            assertFalse(submit.isEnabled());
            for (AnagramItemView tile : pool) {
                if (tile.getText().equals(piece.getVal())) {
                    touch(tile);
                    // Removed so that a piece that occurs twice is matched to a second tile. The
                    // break leaves the loop before the removal disturbs it.
                    pool.remove(tile);
                    break;
                }
            }
        }
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals("correct 2", lastEvent());

        AnagramFragment second = find(AnagramFragment.class, next(first));
        // The pool's own order is not the answer
        for (AnagramItemView tile : tiles(second)) {
            touch(tile);
        }
        second.getView().findViewById(R.id.submit).performClick();
        assertEquals("incorrect -1", lastEvent());
    }

    /**
     * Pieces tapped in with the first two swapped and the third held back; the first dragged onto the fourth goes
     * before it, and so does the last of the pool, which lets the answer be submitted.
     */
    @Test
    public void anagramTilesDraggedOntoOthersGoBeforeThem() {
        AnagramFragment shown = find(AnagramFragment.class, start("anna"));
        List<AnagramItemView> pool = tiles(shown);
        List<AnagramItemView> pieces = new ArrayList<>();
        for (RealmString piece : exercise(shown).getCorrectAnswers()) {
            for (AnagramItemView tile : pool) {
                // Repeated pieces get distinct tiles. The answer needs at least four pieces, or
                // get(3) below throws.
                if (tile.getText().equals(piece.getVal()) && !pieces.contains(tile)) {
                    pieces.add(tile);
                    break;
                }
            }
        }
        for (int i : new int[] {1, 0}) {
            touch(pieces.get(i));
        }
        for (int i = 3; i < pieces.size(); i++) {
            touch(pieces.get(i));
        }
        // Lets the tapped tiles reach their places before drag reads their positions.
        idle(400);
        View submit = shown.getView().findViewById(R.id.submit);
        // The placed order was 1, 0, 3, 4…; moving 1 before 3 gives 0, 1, 3, 4….
        drag(pieces.get(1), pieces.get(3));
        // Pool piece 2 placed before 3 completes 0, 1, 2, 3…, which empties the pool.
        drag(pieces.get(2), pieces.get(3));
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals("correct 2", lastEvent());
    }

    @Test
    public void typedAnswerEmptyIsNotGradedWrongShowsTheWordRightIsGraded() {
        TextVsTypedFragment shown = find(TextVsTypedFragment.class, start("anna"));
        int answers = events().size();
        int toasts = ShadowToast.shownToastCount();
        // An empty answer shows the try-again toast and stores no answer.
        type(shown, "", EditorInfo.IME_ACTION_NEXT);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(driver.activity().getString(R.string.session_toast_try_answer), ShadowToast.getTextOfLatestToast());
        assertEquals(answers, events().size());
        type(shown, "quick", EditorInfo.IME_ACTION_NEXT);
        assertEquals("incorrect -1", lastEvent());
        // A wrong typed answer shows the right word.
        assertTrue(shown.getView().findViewById(R.id.correct_text).isShown());

        type(find(TextVsTypedFragment.class, again()), "Quickly", EditorInfo.IME_ACTION_NEXT);
        assertEquals("correct 2", lastEvent());
    }

    @Test
    public void hintedAnswerFillsTheTypedLettersIntoTheHint() {
        TextVsHintedFragment first = find(TextVsHintedFragment.class, start("anna"));
        String word = exercise(first).getCorrectAnswers().get(0).getVal();
        String hint = exercise(first).getHint();
        String missing = "";
        // Collects the word's letters where the hint has '*'. For example, word "apple" with hint
        // "a**le" gives "pp", shown as "a__le".
        for (int i = 0; i < word.length(); i++) {
            missing += hint.charAt(i) == '*' ? word.charAt(i) : "";
        }
        TextView label = (TextView) first.getView().findViewById(R.id.label_text);
        assertEquals(hint.replace('*', '_'), label.getText().toString());
        // A letter still missing: try again, not graded
        int answers = events().size();
        type(first, missing.substring(0, 1), EditorInfo.IME_ACTION_SEND);
        // The first typed letter fills only the first gap. The rest stay underscores.
        assertEquals(hint.replaceFirst("\\*", missing.substring(0, 1)).replace('*', '_'), label.getText().toString());
        assertEquals(driver.activity().getString(R.string.session_toast_try_answer), ShadowToast.getTextOfLatestToast());
        assertEquals(answers, events().size());
        // Only the missing letters are typed, not the whole word.
        type(first, missing, EditorInfo.IME_ACTION_SEND);
        assertEquals(word, label.getText().toString());
        assertEquals("correct 2", lastEvent());

        TextVsHintedFragment second = find(TextVsHintedFragment.class, next(first));
        type(second, "xx", EditorInfo.IME_ACTION_SEND);
        assertEquals("incorrect -1", lastEvent());
        assertTrue(second.getView().findViewById(R.id.correct_text).isShown());
    }

    @Test
    public void pauseStopsTheClockBackTogglesItRunningOutOfTimeIsTimedOutQuitIsAbortedAndLeaves() {
        TextVsTextsFragment shown = find(TextVsTextsFragment.class, start("anna"));
        Activity exercise = exercise(shown);
        driver.view("session_pause_button").performClick();
        assertTrue(driver.view("session_pause_screen").isShown());
        int answers = events().size();
        // A minute paused neither moves to another exercise nor times this one out.
        idle(60000);
        assertEquals(shown, shown());
        assertEquals(answers, events().size());
        driver.view("session_resume_button").performClick();
        assertFalse(driver.view("session_pause_screen").isShown());
        // Back toggles the pause screen each time.
        driver.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(driver.view("session_pause_screen").isShown());
        driver.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(driver.view("session_pause_screen").isShown());

        // Left to run out of time (the pause not counted), a multiple choice shows its answer alone
        idle(exercise.getTimeout() * 1000 + 100);
        assertEquals("timedout -1", lastEvent());
        // The time taken is in seconds and counts the running time only, within 0.2 s of the
        // timeout.
        assertEquals(exercise.getTimeout(), events().get(answers).getTimeTaken(), 0.2);
        assertEquals(View.VISIBLE, driver.view("session_feedback_wrong").getVisibility());
        // After 500 ms the wrong answers have faded to 0 and the right one stays at 1.
        idle(500);
        for (int i = 0; i < exercise.getAnswers().size(); i++) {
            View answer = withText(shown.getView(), exercise.getAnswers().get(i).getText());
            assertEquals(i == exercise.getIndexOfCorrectAnswer() ? 1f : 0f, answer.getAlpha(), 0f);
        }

        MentorActivityFragment last = next(shown);
        driver.view("session_pause_button").performClick();
        // ButterKnife takes one click per frame
        idle(500);
        driver.view("session_quit_button").performClick();
        assertEquals("aborted -1", lastEvent());
        // The aborted answer belongs to the exercise shown at the quit.
        assertEquals(exercise(last).getSenseUuid(), events().get(events().size() - 1).getSenseUuid());
        assertTrue(driver.waitForActivity(HomeActivity.class));
    }

    @Test
    @Config(qualifiers = "h900dp")
    public void theSummaryShowsRightOutOfAllWithAMotivationThenTheWordsMovingFromTheirOldToTheirNewStage() {
        // The two text vs texts (apple at 0, answer at 1) right, the others left to run out of time
        for (MentorActivityFragment shown = start("anna"); shown != null; shown = after(shown)) {
            if (shown instanceof TextVsTextsFragment) {
                choose(shown, true);
            }
        }
        // Two right out of the ten exercises.
        assertEquals("2/10", driver.text("fragment_session_finish_first_accuracy"));
        assertTrue(Arrays.asList(driver.activity().getResources().getStringArray(R.array.end_of_session_percentage_10_40))
                .contains(driver.text("fragment_session_finish_first_motivation")));

        // After 3.1 s the list shows the old stages, and 3 s later the new ones.
        idle(3100);
        assertTrue(WordsJobTest.rows(driver.view("word_list")).containsAll(Arrays.asList("apple Noun 0%", "borrow Verb 100%")));
        idle(3000);
        assertTrue(WordsJobTest.rows(driver.view("word_list")).containsAll(Arrays.asList("apple Noun 20%",
                "answer Noun 30%", "ask Verb 10%", "borrow Verb 70%", "careful Adjective 70%")));
        driver.view("close").performClick();
        assertTrue(driver.waitForActivity(HomeActivity.class));
    }

    @Test
    public void rightAfterHalfTheTimeoutGivesOneWrongMinusOneNotBelowZeroFromTenToSevenAndTheServerGetsTheAnswers() {
        for (MentorActivityFragment shown = start("anna"); shown != null; shown = after(shown)) {
            Activity exercise = exercise(shown);
            if (exercise.getSenseUuid().equals("s-apple-1")) {
                choose(shown, false);
                assertEquals("incorrect -1", lastEvent());
                // Stage 0 stays at 0: a wrong answer does not go below zero.
                assertEquals(0, stage("s-apple-1"));
            } else if (exercise.getSenseUuid().equals("s-answer-1")) {
                // getTimeout is in seconds, so this is three quarters of it in ms. For example, 10
                // s gives 7500 ms, past half, so the score is 1.
                idle(exercise.getTimeout() * 750);
                choose(shown, true);
                assertEquals("correct 1", lastEvent());
                assertEquals(exercise.getTimeout() * 0.75, events().get(events().size() - 1).getTimeTaken(), 0.2);
                // From stage 1, plus the score of 1.
                assertEquals(2, stage("s-answer-1"));
            } else if (exercise.getSenseUuid().equals("s-borrow-1")) {
                type(shown, "ee", EditorInfo.IME_ACTION_SEND);
                assertEquals("incorrect -1", lastEvent());
                // From stage 10, a wrong answer sets 7, a bigger drop than its score of -1.
                assertEquals(7, stage("s-borrow-1"));
            }
        }
        // One stored answer per exercise, timed-out ones included.
        assertEquals(10, events().size());
        close();
        // Home's sync sends the answers, and the server moves its stages by the same rules
        driver.settle();
        // The sync sent the stored answers and removed them.
        assertTrue(events().isEmpty());
        Map<String, Integer> server = serverStages("anna");
        assertEquals(Arrays.asList(0, 2, 7, 1), Arrays.asList(server.get("s-apple-1"), server.get("s-answer-1"),
                server.get("s-borrow-1"), server.get("s-ask-1")));
    }

    @Test
    public void withNothingDueThePracticeChangesNoStageButCountsTheOverStudy() {
        driver.signIn("carla", "carla-pass");
        // both words practised twice before
        RealmExecutor.forRealm(userData).executeTransaction(realm -> {
            for (SenseKnowledge word : realm.where(SenseKnowledge.class).findAll()) {
                word.setOverStudyCount(2);
            }
        });
        // achieve at 12, enormous at 10: answered wrong, or run out of time
        for (MentorActivityFragment shown = session(); shown != null; shown = after(shown)) {
            if (shown instanceof TextVsTextsFragment) {
                choose(shown, false);
                // In a practice, even a wrong answer scores 0.
                assertEquals("incorrect 0", lastEvent());
            }
        }
        assertEquals(2, events().size());
        for (RealmEvent event : events()) {
            // Each word was practised once more, from 2 to 3.
            assertEquals(3, event.getOverStudyCount());
        }
        // The stages set before the practice are unchanged.
        assertEquals(12, stage("s-achieve-1"));
        assertEquals(10, stage("s-enormous-1"));
        // A practice ends after its summary
        idle(3100);
        assertTrue(driver.waitForActivity(HomeActivity.class));
    }

    @Test
    public void onARightToLeftDeviceLeavingTheIntroStopsItsCountdown() {
        driver.signIn("anna", "anna-pass");
        Locale device = Locale.getDefault();
        // The locale is set before the session opens and restored in finally, so other tests keep
        // the device's locale.
        Locale.setDefault(new Locale("ar"));
        try {
            driver.view("session_container").performClick();
            assertTrue(driver.waitForActivity(SessionActivity.class));
            assertTrue(driver.waitFor(() -> "3".equals(driver.text("countdown_text")), 5000));
            TextView countdown = (TextView) driver.view("countdown_text");
            driver.back();
            idle(4000);
            // Four seconds after leaving, the countdown still shows 3.
            assertEquals("3", countdown.getText().toString());
            assertTrue(driver.activity() instanceof HomeActivity);
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void aWordAddedFromTheDictionaryComesInASessionOnceTheServerHasItActive() {
        driver.signIn("ben", "ben-pass");
        assertEquals("1", driver.text("words"));
        driver.tap("dictionary");
        ((SearchView) driver.view("search")).setQuery("an", false);
        driver.settle();
        WordsJobTest.tapRow(driver, "word_list", "anchor");
        ((ViewGroup) driver.view("fragment_dictionary_entry_definitions_layout")).getChildAt(0)
                .findViewById(R.id.fragment_dictionary_entry_sense_active).performClick();
        driver.settle();
        driver.tap("close");
        driver.tap("close");
        assertTrue(driver.waitFor(() -> "2".equals(driver.text("words")), 20000));

        List<String> exercises = new ArrayList<>();
        for (MentorActivityFragment shown = session(); shown != null; shown = after(shown)) {
            exercises.add(exercise(shown).getUuid());
        }
        // Sorted because the session's order is shuffled.
        Collections.sort(exercises);
        assertEquals(Arrays.asList("a-anchor-1", "a-travel-1"), exercises);
    }

    private MentorActivityFragment start(String user) {
        driver.signIn(user, user + "-pass");
        return session();
    }

    /** From home: taps the session and waits through the intro's countdown for the first exercise. */
    private MentorActivityFragment session() {
        // Audio exercises join a session once their sounds are cached, and the first sync made it while it was
        // still fetching them: home, entered again, syncs and makes the session anew
        driver.tap("tags");
        driver.tap("close");
        assertTrue(driver.view("session_container").isEnabled());
        // Not tap(): its settle() would let the exercises run out of time
        driver.view("session_container").performClick();
        assertTrue(driver.waitForActivity(SessionActivity.class));
        assertTrue(driver.waitFor(() -> "3".equals(driver.text("countdown_text")), 5000));
        // Taken at the countdown, so heard excludes sounds from before this session.
        heard = played.size();
        return next(null);
    }

    /** Quits the session once the answer's feedback has passed (or closes it after its last exercise); the next one. */
    private MentorActivityFragment again() {
        // Lets the answer's feedback pass. If no exercise is shown afterwards, the summary is up.
        idle(1000);
        if (shown() != null) {
            driver.view("session_pause_button").performClick();
            idle(500);
            driver.view("session_quit_button").performClick();
            assertTrue(driver.waitForActivity(HomeActivity.class));
        } else {
            close();
        }
        return session();
    }

    /** Waits through the summary for the word list and closes it, back to home. */
    private void close() {
        // 3.1 s takes the summary through to the word list.
        idle(3100);
        driver.view("close").performClick();
        assertTrue(driver.waitForActivity(HomeActivity.class));
    }

    /** The exercise shown now, if any. */
    private MentorActivityFragment shown() {
        if (!(driver.activity() instanceof SessionActivity)) {
            return null;
        }
        for (Fragment fragment : ((FragmentActivity) driver.activity()).getSupportFragmentManager().getFragments()) {
            // Of the created exercise fragments, the one the learner sees is both visible and
            // resumed.
            if (fragment instanceof MentorActivityFragment && fragment.getUserVisibleHint() && fragment.isResumed()) {
                return (MentorActivityFragment) fragment;
            }
        }
        return null;
    }

    /** Waits for the exercise after the given one (null: the first). */
    private MentorActivityFragment next(MentorActivityFragment previous) {
        // Waits up to 20 s. With previous null, any exercise counts.
        assertTrue(driver.waitFor(() -> shown() != null && shown() != previous, 20000));
        return shown();
    }

    /** Lets exercises run out of time until one of the type shows. */
    private <T extends MentorActivityFragment> T find(Class<T> type, MentorActivityFragment shown) {
        while (!type.isInstance(shown)) {
            // Reaching the summary without the type fails here.
            assertNotNull("No " + type.getSimpleName() + " in the session", shown);
            shown = after(shown);
        }
        return type.cast(shown);
    }

    /** The exercise after this one, once it is answered or has run out of time (null: the summary). */
    private MentorActivityFragment after(MentorActivityFragment shown) {
        MentorActivityFragment next = shown;
        while (next == shown) {
            // heard is taken before each step, so sounds the next exercise plays as it shows are
            // counted after it.
            heard = played.size();
            idle(100);
            next = shown();
        }
        return next;
    }

    /** Moves the clock in steps of 100 ms, as the driver does, so that animation frames come along. */
    private static void idle(long millis) {
        // A time that is not a multiple of 100 is rounded up: 150 ms runs two steps, 200 ms.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The exercise as the app stores it. */
    private Activity exercise(MentorActivityFragment fragment) {
        // copyFromRealm gives a copy that is not tied to the realm the query used.
        return RealmExecutor.forRealm(userData).query(realm -> realm.copyFromRealm(realm.where(Activity.class)
                .equalTo("uuid", fragment.getArguments().getString("activityUuid")).findFirst()));
    }

    private int stage(String senseUuid) {
        return RealmExecutor.forRealm(userData).query(realm ->
                realm.where(SenseKnowledge.class).equalTo("senseUuid", senseUuid).findFirst().getKnowledge().getStage());
    }

    /** The answers stored, oldest first. */
    private List<RealmEvent> events() {
        return RealmExecutor.forRealm(userData).query(realm -> realm.copyFromRealm(realm.where(RealmEvent.class).findAll()));
    }

    /** The result and score of the last answer stored. */
    private String lastEvent() {
        // Throws when no answer is stored.
        RealmEvent last = events().get(events().size() - 1);
        return last.getResult() + " " + last.getScore();
    }

    /** The stage of each of the learner's words, as a fresh sync of theirs from the server shows. */
    private Map<String, Integer> serverStages(String user) {
        try {
            // A login of its own, so the app's session is left as it is. An IOException fails the
            // test as an AssertionError.
            HttpURLConnection login = driver.post("api/login", "{\"username\": \"" + user + "\", \"password\": \"" + user + "-pass\"}", null);
            login.getInputStream().close();
            HttpURLConnection sync = driver.post("api/sync", "{}", login.getHeaderField("Set-Cookie"));
            Map<String, Integer> stages = new HashMap<>();
            for (JsonElement action : new JsonParser().parse(new InputStreamReader(sync.getInputStream(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("sync_actions")) {
                if ("sense_knowledge".equals(action.getAsJsonObject().get("object_type").getAsString())) {
                    stages.put(action.getAsJsonObject().getAsJsonObject("data").get("sense_uuid").getAsString(),
                            action.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("knowledge").get("stage").getAsInt());
                }
            }
            return stages;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a multiple choice's right answer, or the one after it. */
    private void choose(MentorActivityFragment shown, boolean right) {
        Activity exercise = exercise(shown);
        // The wrong choice is the next index, wrapping round. For example, with the right answer
        // at 3 of 4, index 0 is tapped.
        int index = (exercise.getIndexOfCorrectAnswer() + (right ? 0 : 1)) % exercise.getAnswers().size();
        List<AudioAnswerView> sounds = new ArrayList<>();
        collect(shown.getView(), AudioAnswerView.class, sounds);
        (sounds.isEmpty() ? withText(shown.getView(), exercise.getAnswers().get(index).getText()) : sounds.get(index)).performClick();
    }

    /** Types into the exercise's field and presses the keyboard's action. */
    private static void type(Fragment shown, String text, int action) {
        EditText field = (EditText) shown.getView().findViewById(R.id.edit_text);
        field.setText(text);
        field.onEditorAction(action);
    }

    /** The anagram's tiles, in the pool's order. */
    private static List<AnagramItemView> tiles(Fragment fragment) {
        List<AnagramItemView> tiles = new ArrayList<>();
        collect(fragment.getView(), AnagramItemView.class, tiles);
        return tiles;
    }

    private static <T> void collect(View view, Class<T> type, List<? super T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // Depth first, parent before children, so the list follows the layout's order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** A finger's drag of the tile until its centre is at the far corner (bottom right) of the target tile. */
    private static void drag(View tile, View target) {
        long now = SystemClock.uptimeMillis();
        // The target is the bottom-right pixel of the target tile, less half the tile so that its
        // centre lands there. This is divided by 9 for the moves.
        float dx = (target.getX() + target.getWidth() - 1 - tile.getWidth() / 2f - tile.getX()) / 9;
        float dy = (target.getY() + target.getHeight() - 1 - tile.getHeight() / 2f - tile.getY()) / 9;
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        for (int i = 0; i < 9; i++) {
            tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy, 0));
        }
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5 + dx, 5 + dy, 0));
        idle(400);
    }

    /** A finger's short touch (the tiles move on touch, not on click). */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 5 px into the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static View withText(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView view : texts) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        // With no match, the caller's performClick throws.
        return null;
    }
}
