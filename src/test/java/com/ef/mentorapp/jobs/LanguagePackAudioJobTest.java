/*
 * End-to-end Robolectric tests that drive the app through the AppDriver rule against the test
 * server. They check three things: a sync installs the translation pack for the default locale and
 * replaces it only when the server publishes a newer serial; pronunciation audio for the learner's
 * words lands in the local cache, while audio for other words is played from the media address;
 * and a session does not choose an exercise until its audio is cached. The helper
 * nextHomeAndItsSync has the server delete a tag, then treats the local tag's disappearance as the
 * sign that the home's sync has run. The helper setMediaUrl rewrites the stored channel's media
 * address so that cache lookups by URL miss. One test changes the JVM default locale, and
 * restoreLocale puts it back after each test.
 */
package com.ef.mentorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ef.mentorapp.AppDriver;
import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.UserRepository;
import com.ef.mentorapp.data.model.realm.RealmNearestChannel;
import com.ef.mentorapp.data.model.realm.RealmTag;
import com.ef.mentorapp.ui.activities.home.HomeActivity;
import com.ef.mentorapp.ui.dictionary.DictionaryEntryActivity;
import com.ef.mentorapp.ui.session.SessionActivity;
import com.ef.mentorapp.ui.session.mentoractivities.MentorActivityFragment;
import com.ef.mentorapp.util.RealmExecutor;

import java.io.File;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The language pack and the audio, through the app from the launcher against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguagePackAudioJobTest {

    /**
     * JUnit applies this rule around every test; it provides the server, sign-in, waiting and view
     * helpers used throughout.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    private final MentorApp app = (MentorApp) RuntimeEnvironment.getApplication();
    /**
     * Captured when JUnit builds the instance for a test, before the test body changes it, so
     * restoreLocale can put the original back.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Without this, later tests in the same JVM would run under the French locale set below.
        Locale.setDefault(locale);
    }

    @Test
    public void afterASyncThePackOfTheDeviceLanguageIsInstalledAndOnlyANewerSerialReplacesIt() throws Exception {
        // the server has packs for fr and es
        Locale.setDefault(Locale.FRENCH);
        // Read from the app component, so it sees the values the sync writes.
        final DictionarySettings settings = app.getAppComponent().getDictionarySettings();
        driver.signIn("anna", "anna-pass");
        // Pack files are named translations-<language>-<serial>.realm; the server's French pack
        // starts at serial 2, as the wait below expects.
        final File pack = new File(app.getFilesDir(), "translations-fr-2.realm");
        // waitFor polls the condition until it holds or the 20000 timeout passes, and returns
        // whether it held.
        assertTrue(driver.waitFor(() -> "translations-fr-2.realm".equals(settings.getLanguagePackFileName()), 20000));
        assertTrue(pack.isFile());

        // the next sync finds the same serial: nothing is downloaded
        pack.setLastModified(1000000L);
        // The marker timestamp set just above would change if the pack were downloaded and written
        // again, so the next assertion proves it was not.
        nextHomeAndItsSync(driver);
        assertEquals(1000000L, pack.lastModified());
        // packs() lists only files starting with "translations-", so this also proves no second
        // pack was added.
        assertEquals(Arrays.asList("translations-fr-2.realm"), packs());

        // Raises the French pack's serial on the server; the wait below expects it to reach 3.
        driver.server.publishLanguagePack("fr");
        driver.start(new Intent(app, HomeActivity.class));
        assertTrue(driver.waitFor(() -> settings.getLanguagePackSerial() == 3, 30000));
        // Only the serial-3 file remains, so the serial-2 pack was removed once the newer one was
        // installed.
        assertEquals(Arrays.asList("translations-fr-3.realm"), packs());
        assertEquals("translations-fr-3.realm", settings.getLanguagePackFileName());

        // the entry screen reads the translations of "apple" from the pack
        openEntry(driver, "c-apple");
        assertEquals("pomme", driver.text("fragment_dictionary_entry_sense_item_equivalent_translation"));
        assertEquals("fruit rond à la peau rouge, jaune ou verte",
                driver.text("fragment_dictionary_entry_sense_item_definition_translation"));
    }

    @Test
    public void afterASyncTheAudioIsInTheCacheAndPlaybackTakesItOrStreams() throws Exception {
        driver.signIn("anna", "anna-pass");
        final UserRepository user = app.getAppComponent().getUserRepository();
        // Cached audio is looked up by its full URL under this media base, for example media +
        // "/audio/uk/apple.wav".
        final String media = driver.server.mediaUrl();
        // her words' pronunciations, which are also the audio of her audio exercises, in both dialects
        assertTrue(driver.waitFor(() -> {
            // The learner's seven words; the check returns false at the first word missing either
            // its uk or its us file, so waitFor keeps polling until all fourteen files are cached.
            for (String word : new String[] {"apple", "ask", "animal", "autumn", "river", "bread", "borrow"}) {
                if (!user.hasLocalFile(media + "/audio/uk/" + word + ".wav") || !user.hasLocalFile(media + "/audio/us/" + word + ".wav")) {
                    return false;
                }
            }
            return true;
        }, 20000));
        // "enormous" is not one of her words, so its audio is never cached.
        assertFalse(user.hasLocalFile(media + "/audio/us/enormous.wav"));

        final List<DataSource> played = new ArrayList<>();
        // The provider is asked about every data source a MediaPlayer is given, so recording it
        // captures what each tap played; MediaInfo(100, 0) gives a 100 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        openEntry(driver, "c-apple");
        driver.tap("fragment_dictionary_entry_speaker");
        // "enormous" is not one of her words
        openEntry(driver, "c-enormous");
        driver.tap("fragment_dictionary_entry_speaker");
        // One data source per tap: apple first, then enormous.
        assertEquals(2, played.size());
        // The cached apple was played from a source other than its remote US URL.
        assertNotEquals(DataSource.toDataSource(media + "/audio/us/apple.wav"), played.get(0));
        // The uncached word streams straight from its US URL on the server.
        assertEquals(DataSource.toDataSource(media + "/audio/us/enormous.wav"), played.get(1));
    }

    @Test
    public void anExerciseWhoseAudioIsNotCachedIsNotChosenUntilItIs() throws Exception {
        // so that her tag "tag-exam-verbs" holds only "ask": audio-vs-words up to stage 4, an anagram from 5
        driver.server.delete("anna", "sense_knowledge", "s-borrow-1");
        // Signs in after the server-side delete, so the first sync already lacks "s-borrow-1".
        driver.signIn("anna", "anna-pass");
        // Selecting the tag restricts the session to that tag's words, leaving "ask" as the only
        // candidate.
        app.getAppComponent().getDictionarySettings().setSelectedTag("tag-exam-verbs");
        String media = driver.server.mediaUrl();

        // under another media address none of the audio is cached, nor can it be fetched there
        setMediaUrl(driver, media + "/elsewhere");
        driver.start(new Intent(app, HomeActivity.class));
        // Lets pending work finish, so the session below is built with no audio cached.
        driver.settle();
        // With no cached audio the session takes a-ask-2; the exercise chosen later, once audio is
        // cached, is a-ask-1.
        assertEquals("a-ask-2", startSessionAndReadItsExercise(driver));

        setMediaUrl(driver, media);
        // Restoring the real media address and syncing again fills the cache, after which a-ask-1
        // becomes eligible.
        nextHomeAndItsSync(driver);
        assertEquals("a-ask-1", startSessionAndReadItsExercise(driver));
    }

    /**
     * Starts a home, whose background sync is known to be through once a tag the server deletes is gone.
     */
    private void nextHomeAndItsSync(AppDriver driver) {
        // The tag serves only as a marker; any tag the learner has locally would work.
        final String tag = "tag-nature";
        driver.server.delete(null, "tag", tag);
        driver.start(new Intent(app, HomeActivity.class));
        // Polls the default realm until no RealmTag has this uuid, which can only happen after the
        // home's sync has applied the server's delete.
        assertTrue(driver.waitFor(() -> RealmExecutor.forRealm(driver.defaultRealm()).query(
                realm -> realm.where(RealmTag.class).equalTo("uuid", tag).findFirst() == null), 30000));
        // Lets the rest of the sync's queued work run before the test reads its results.
        driver.settle();
    }

    /**
     * Names come in File.list order, which is unspecified; the callers only compare one-element
     * lists.
     */
    private List<String> packs() {
        List<String> packs = new ArrayList<>();
        for (String name : app.getFilesDir().list()) {
            if (name.startsWith("translations-")) {
                packs.add(name);
            }
        }
        return packs;
    }

    private void openEntry(AppDriver driver, String constituentUuid) {
        // The extra names the constituent whose entry screen is shown, for example "c-apple".
        driver.start(new Intent(app, DictionaryEntryActivity.class).putExtra("intent.key.constituent.uuid", constituentUuid));
        driver.settle();
    }

    private static void setMediaUrl(AppDriver driver, final String url) {
        // findFirstOrCreate makes the write succeed even when no channel row exists yet.
        RealmExecutor.forRealm(driver.defaultRealm()).executeTransaction(
                realm -> RealmExecutor.findFirstOrCreate(realm, RealmNearestChannel.class).setMediaUrl(url));
    }

    /**
     * Taps home's session button and gives the exercise on the session's first page (its only one here).
     */
    private static String startSessionAndReadItsExercise(final AppDriver driver) {
        // Home's session button starts SessionActivity.
        driver.view("session_container").performClick();
        // A one-element array lets the lambda store the result, since a captured local must be
        // effectively final.
        final String[] exercise = new String[1];
        assertTrue(driver.waitFor(() -> {
            if (driver.activity() instanceof SessionActivity) {
                // Scans the fragments on every poll; if there were several
                // MentorActivityFragments, the last one's uuid would win.
                for (Fragment fragment : ((FragmentActivity) driver.activity()).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof MentorActivityFragment) {
                        exercise[0] = fragment.getArguments().getString("activityUuid");
                    }
                }
            }
            // Stays null until SessionActivity is showing and its exercise fragment has its
            // arguments.
            return exercise[0] != null;
        }, 20000));
        return exercise[0];
    }
}
