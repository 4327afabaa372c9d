/*
 * Drives the signed-in app through its settings screen using the AppDriver rule and the server the
 * driver holds. Each test signs a student in, opens settings from home and works on preferences by
 * key. It then checks the activities reached, the dialogs, toasts and started intents, and the
 * stored data. The private helpers at the end hold the shared steps. checkForUpdate taps the
 * update check and waits for its dialog to close. waitForInstall waits for a new ACTION_VIEW
 * start. connect swaps the shadowed active network and broadcasts the change so that open screens
 * react to it.
 */
package com.ef.mentorapp.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ef.mentorapp.AppDriver;
import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.data.model.realm.student.RealmStudent;
import com.ef.mentorapp.ui.activities.ForcedUpdateActivity;
import com.ef.mentorapp.ui.activities.home.HomeActivity;
import com.ef.mentorapp.ui.activities.settings.SettingsActivity;
import com.ef.mentorapp.ui.dictionary.DictionaryEntryActivity;
import com.ef.mentorapp.util.RealmExecutor;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Issue 14: the settings screen, the dialect, the update check, feedback, the forced update and home's update
 * prompt, through the app and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    /**
     * Every test and helper acts through this driver: taps by view id, preference taps by key,
     * back, settle, waitFor with a timeout in milliseconds, its started list of intents and its
     * server.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    /**
     * The running application cast to MentorApp; it is used to reach the shadowed package manager
     * and connectivity service.
     */
    private final MentorApp app = (MentorApp) RuntimeEnvironment.getApplication();

    @Test
    public void theSettingsOpenFromHomesButtonAndTheMenuKey() throws Exception {
        driver.signIn("carla", "carla-pass");
        driver.tap("settings");
        assertTrue(driver.activity() instanceof SettingsActivity);
        driver.back();
        assertTrue(driver.activity() instanceof HomeActivity);

        // The MENU key on home must reach settings just as the button does; settle lets the
        // resulting start run before the check.
        driver.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        driver.settle();
        assertTrue(driver.activity() instanceof SettingsActivity);
    }

    @Test
    public void theDialectChoosesThePronunciationAndThePracticeLabelAndIsSentAtTheNextSync() throws Exception {
        // Every source the shadowed media player is asked to prepare is recorded here. Answering
        // with a 100 ms duration and no preparation delay lets playback go ahead, so playApple can
        // read which URL the speaker used.
        final List<DataSource> played = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                played.add(source);
                return new ShadowMediaPlayer.MediaInfo(100, 0);
            }
        });
        driver.signIn("carla", "carla-pass");

        chooseDialect(driver, "UK English");
        // The dialect picks both the start button's spelling and the audio folder: the UK choice
        // gives "Practise" and the uk apple file, the US choice "Practice" and the us apple file.
        assertEquals("Practise", driver.text("start_session"));
        assertEquals(DataSource.toDataSource(driver.server.mediaUrl() + "/audio/uk/apple.wav"), playApple(driver, played));

        chooseDialect(driver, "US English");
        assertEquals("Practice", driver.text("start_session"));
        assertEquals(DataSource.toDataSource(driver.server.mediaUrl() + "/audio/us/apple.wav"), playApple(driver, played));
        // Carla is "uk" on the server: home's sync sent "us", which the server's student now has
        assertTrue(driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled for up to 20000 ms. studentDialect reads the first locally stored
                // student, and a null student counts as not yet, so this passes once a sync has
                // brought back the dialect that was sent.
                return "us".equals(studentDialect(driver));
            }
        }, 20000));
    }

    @Test
    public void checkingForAnUpdateAnswersEachWayAndItsDownloadEndsInTheInstaller() throws Exception {
        driver.signIn("carla", "carla-pass");
        driver.tap("settings");

        // The installed versionCode is set through the package manager shadow. At 2 the check ends
        // in the up-to-date toast. At 1 it shows the update dialog, and checkForUpdate returns
        // null because no toast appeared.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        assertEquals("You have the latest version", checkForUpdate(driver));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        checkForUpdate(driver);
        AlertDialog upgrade = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        assertEquals("Update available", shadowOf(upgrade).getTitle().toString());
        // The start count taken before the tap lets waitForInstall ignore intents started earlier.
        int starts = driver.started.size();
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        // Captured before waiting, so the dialog checked afterwards is the one the download
        // showed, even after it has been dismissed.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Intent install = waitForInstall(driver, starts);
        assertEquals(100, progress.getProgress());
        assertTrue(shadowOf(progress).hasBeenDismissed());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The file handed to the installer must match the served APK byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/content/media/app/mentor-2.apk").toPath()), Files.readAllBytes(apk.toPath()));

        // The downloaded update is gone (a cleared cache): a new download, slow to start, is under way
        assertTrue(apk.delete());
        checkForUpdate(driver);
        final AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        final String[] toast = new String[1];
        starts = driver.started.size();
        // While the server is held busy, the download is still under way when the second check
        // runs. That check must answer with the already-downloading toast rather than a dialog.
        // Cancelling the dialog the tap opened first returns control to the settings screen.
        driver.server.whileBusy(new Runnable() {
            @Override
            public void run() {
                again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                driver.settle();
                ShadowDialog.getLatestDialog().cancel();
                toast[0] = checkForUpdate(driver);
            }
        });
        assertEquals("The update is already downloading", toast[0]);
        // Once whileBusy returns, the held download still completes and reaches the installer.
        waitForInstall(driver, starts);

        // With the server stopped, the check fails and ends in an error dialog with its message
        // instead of a toast.
        driver.server.stop();
        checkForUpdate(driver);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("The update could not be checked. Please try again later.", shadowOf(error).getMessage().toString());
    }

    @Test
    public void signOutAndTheUpdateCheckAreOfferedOnlyWhileOnline() throws Exception {
        driver.signIn("carla", "carla-pass");
        // Going offline before settings opens checks the state at first display; the later
        // switches check that the open screen follows connectivity broadcasts.
        connect(driver, false);
        driver.tap("settings");
        assertEnabled(driver, false);

        connect(driver, true);
        assertEnabled(driver, true);
        connect(driver, false);
        assertEnabled(driver, false);
        // Tapping the disabled update check must show no dialog, so the latest dialog must stay
        // the very same object.
        Dialog before = ShadowDialog.getLatestDialog();
        driver.tapPreference("settings_check_update_key");
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void feedbackOpensAMailOrSaysThereIsNone() throws Exception {
        driver.signIn("carla", "carla-pass");
        driver.tap("settings");
        // With checkActivities on, the shadow starts only intents that something resolves. With no
        // mail handler registered, the feedback tap gives the toast and the start count stays the
        // same.
        shadowOf(app).checkActivities(true);
        int starts = driver.started.size();
        driver.tapPreference("settings_feedback_key");
        assertEquals("Cannot find any activity to send feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(starts, driver.started.size());

        // Registering a handler for exactly this SENDTO intent makes feedback resolvable. The next
        // tap then starts it with the subject built from the app's name and version, and settings
        // stays open underneath.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "mail.example";
        mail.activityInfo.name = "mail.example.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@app.example")), mail);
        driver.tapPreference("settings_feedback_key");
        Intent sent = driver.started.get(driver.started.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals(Uri.parse("mailto:feedback@app.example"), sent.getData());
        assertEquals("Feedback for Words (1.6.0.00987)", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(driver.activity() instanceof SettingsActivity);
    }

    @Test
    public void a418ReplacesEveryScreenWithTheForcedUpdateWhichDownloadsAndOffersTheInstall() throws Exception {
        Activity home = driver.signIn("carla", "carla-pass");
        driver.tap("settings");
        Activity settings = driver.activity();
        // After setMinVersion(1) the server answers the sign out's call in the way that forces an
        // update; that answer must finish home and settings as well as open the forced-update
        // screen.
        driver.server.setMinVersion(1);
        // The sign out's call is answered 418
        driver.tapPreference("settings_sign_out_key");
        assertTrue(driver.waitForActivity(ForcedUpdateActivity.class));
        assertTrue(home.isDestroyed() && settings.isDestroyed());

        // Offline, the update tap only toasts, and the progress container stays hidden.
        connect(driver, false);
        driver.tap("update");
        assertEquals("No internet connection. Connect to update.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, driver.view("download_progress_container").getVisibility());

        connect(driver, true);
        // a failed download gives the update button back
        LoginJobTest.setMediaUrl(driver, driver.server.baseUrl() + "missing");
        driver.tap("update");
        assertTrue(driver.view("update").isShown());
        assertEquals(View.GONE, driver.view("download_progress_container").getVisibility());
        LoginJobTest.setMediaUrl(driver, driver.server.mediaUrl());

        // Kept so that the progress bar and message can still be read after the screen starts
        // finishing.
        Activity update = driver.activity();
        int starts = driver.started.size();
        driver.tap("update");
        Intent install = waitForInstall(driver, starts);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A finished download leaves the bar at 100 and the message invisible but still taking its
        // space, and the screen finishes once the installer starts.
        assertEquals(100, ((ProgressBar) update.findViewById(com.ef.mentorapp.R.id.download_progress)).getProgress());
        assertEquals(View.INVISIBLE, update.findViewById(com.ef.mentorapp.R.id.message_container).getVisibility());
        assertTrue(update.isFinishing());
    }

    @Test
    public void homeOffersTheServersNewerAppAfterASync() throws Exception {
        driver.signIn("carla", "carla-pass");
        // Right after sign-in, no update dialog may be showing; null means no dialog has been
        // shown at all.
        final Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first == null || !first.isShowing());

        // Home comes back after its first sync
        driver.tap("settings");
        driver.back();
        // Polls for up to 20000 ms for a showing dialog other than the one seen at sign-in; the
        // next line requires it to be the update offer.
        assertTrue(driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing();
            }
        }, 20000));
        assertEquals("Update available", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    /** Taps check for update and gives the toast it ends in, or null for a dialog. */
    private static String checkForUpdate(AppDriver driver) {
        // Both counts are taken first, so the dialog at index dialogs is the one this tap opened,
        // and a toast counts only if it is new.
        int dialogs = ShadowDialog.getShownDialogs().size();
        int toasts = ShadowToast.shownToastCount();
        driver.tapPreference("settings_check_update_key");
        // The tap must open a dialog at once, or get throws; the wait then ends when that dialog
        // closes, within 20000 ms.
        final Dialog checking = ShadowDialog.getShownDialogs().get(dialogs);
        assertTrue(driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !checking.isShowing();
            }
        }, 20000));
        driver.settle();
        // Null means the check ended without a new toast, as when it shows the update or error
        // dialog.
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    /** Waits for the installer to be started after the given number of starts. */
    private static Intent waitForInstall(final AppDriver driver, final int starts) {
        assertTrue(driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // True only for a start newer than the given count that is an ACTION_VIEW, the
                // installer's intent; the last start is then returned.
                return driver.started.size() > starts
                        && Intent.ACTION_VIEW.equals(driver.started.get(driver.started.size() - 1).getAction());
            }
        }, 20000));
        return driver.started.get(driver.started.size() - 1);
    }

    /** From home: settings, the dialect entry, the choice, back home. */
    private static void chooseDialect(AppDriver driver, String entry) {
        driver.tap("settings");
        driver.tapPreference("settings_dialect_key");
        // The dialect preference opens a list dialog. The entry is found by its shown text and
        // clicked with its position and id, as a user's tap would be.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
            }
        }
        // settle lets the choice take effect before leaving, and back must land on home.
        driver.settle();
        driver.back();
        assertTrue(driver.activity() instanceof HomeActivity);
    }

    /** Opens apple's dictionary entry (a word carla does not learn, so its audio is not cached) and taps its speaker. */
    private static DataSource playApple(AppDriver driver, List<DataSource> played) {
        // The entry screen is opened through the constituent uuid extra. One speaker tap must ask
        // the media player for exactly one new source, and that source is returned.
        driver.start(new Intent(RuntimeEnvironment.getApplication(), DictionaryEntryActivity.class)
                .putExtra("intent.key.constituent.uuid", "c-apple"));
        driver.settle();
        int before = played.size();
        driver.tap("fragment_dictionary_entry_speaker");
        assertEquals(before + 1, played.size());
        driver.back();
        return played.get(before);
    }

    /**
     * Reads the dialect of the first stored student from the driver's default realm, or null while
     * no student is stored.
     */
    private static String studentDialect(AppDriver driver) {
        return RealmExecutor.forRealm(driver.defaultRealm()).query(new RealmExecutor.Query<String>() {
            @Override
            public String execute(Realm realm) {
                RealmStudent student = realm.where(RealmStudent.class).findFirst();
                return student == null ? null : student.getDialect();
            }
        });
    }

    /** The system's connectivity changes, and says so by its broadcast. */
    private void connect(AppDriver driver, boolean connected) {
        // Offline is a null active network, online a connected Wi-Fi network; the
        // CONNECTIVITY_ACTION broadcast plus settle let registered receivers update the screens.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(!connected ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        driver.settle();
    }

    private static void assertEnabled(AppDriver driver, boolean enabled) {
        // The settings fragment is found in the activity's content view. The sign out and update
        // check entries must both match enabled, and the key is named in the failure message.
        PreferenceFragment settings = (PreferenceFragment) driver.activity().getFragmentManager().findFragmentById(android.R.id.content);
        for (String key : new String[] {"settings_sign_out", "settings_check_update"}) {
            Preference preference = settings.findPreference(key);
            assertEquals(key, enabled, preference.isEnabled());
        }
    }
}
