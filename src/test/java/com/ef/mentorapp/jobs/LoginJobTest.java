/*
 * Robolectric tests of the account lifecycle, driven through the AppDriver rule and the test
 * server: the first start and the unpacked dictionary, the login screen and tutorial, the splash
 * screen's delayed move to home, signing out, and the log-out that follows a 401. Each test works
 * through the UI by view id names and then checks three things: the activities recorded in
 * driver.started, the stored settings (cookie, student level, serials), and the server's answers
 * to raw HTTP calls. started counts recorded starts of one activity class from a given index, so a
 * test takes driver.started.size() before an action and later checks that exactly one, or no, new
 * start happened. waitForSignIn and signInShakes poll the UI until a visible effect appears.
 */
package com.ef.mentorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ef.mentorapp.AppDriver;
import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.data.DictionarySettings;
import com.ef.mentorapp.data.model.realm.RealmNearestChannel;
import com.ef.mentorapp.ui.activities.home.HomeActivity;
import com.ef.mentorapp.ui.activities.settings.SettingsActivity;
import com.ef.mentorapp.ui.activities.splash.SplashActivity;
import com.ef.mentorapp.ui.activities.tutorial.TutorialActivity;
import com.ef.mentorapp.ui.login.LoginActivity;
import com.ef.mentorapp.util.RealmExecutor;

import io.realm.Realm;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

/**
 * Issue 9: the first start, logging in, the tutorial, signing out and the log out on a 401, through the app and the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * JUnit applies this rule around each test; it owns the server, the recorded activity starts
     * and the UI helpers.
     */
    @Rule
    public final AppDriver driver = new AppDriver();

    private final MentorApp app = (MentorApp) RuntimeEnvironment.getApplication();

    @Test
    public void theNextStartKeepsTheUnpackedDictionaryAndItsSerials() throws Exception {
        // The file the first start unpacks into the app's files directory.
        File dictionary = new File(app.getFilesDir(), "dictionary.realm");
        driver.launch();
        waitForSignIn(driver);
        // The first start stored the dictionary's serial numbers.
        assertTrue(settings().hasSerialNumbers());
        // Unpacking it again would write the file anew
        assertTrue(dictionary.setLastModified(1000000000000L));

        // Leaving the app so the next launch is a fresh start from the launcher.
        driver.back();
        // Not signed in, so the launcher still opens the splash screen.
        assertTrue(driver.launch() instanceof SplashActivity);
        waitForSignIn(driver);
        // The timestamp set above survives, so the second start did not unpack the dictionary
        // again.
        assertEquals(1000000000000L, dictionary.lastModified());
        driver.tap("activity_splash_sign_in");
        assertTrue(driver.activity() instanceof LoginActivity);
    }

    @Test
    public void aLearnerLogsInThroughTheTutorialAndTheNextStartGoesStraightHome() throws Exception {
        // Clears the stored media address before login, so the later assertion proves the login
        // wrote the server's address. This relies on a channel row already existing, since the
        // helper uses findFirst.
        setMediaUrl(driver, "");
        driver.launch();
        waitForSignIn(driver);
        driver.tap("activity_splash_sign_in");
        driver.type("activity_login_username_edittext", "anna");
        driver.type("activity_login_password_edittext", "anna-pass");
        driver.tap("activity_login_sign_in");

        // A first login goes to the tutorial rather than straight home.
        assertTrue(driver.activity() instanceof TutorialActivity);
        // The session cookie from the login response is stored.
        assertTrue(settings().getCookie().startsWith("mentor_session="));
        assertEquals(driver.server.mediaUrl(), mediaUrl(driver));
        ViewPager pager = (ViewPager) driver.view("activity_tutorial_viewpager");
        assertEquals(3, pager.getAdapter().getCount());
        // Each tap advances one page, checked as pages 0, 1 and 2; the tap on the last page leaves
        // the tutorial for home.
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            driver.tapPage("activity_tutorial_viewpager");
        }
        assertTrue(driver.waitForActivity(HomeActivity.class));

        driver.back();
        // Back from home leaves no activity: the login screens are not on the back stack.
        assertNull(driver.activity());
        driver.launch();
        // Signed in, the next launch reaches home without the login screens.
        assertTrue(driver.waitForActivity(HomeActivity.class));
    }

    @Test
    public void theSplashGoesOnNowhereWhilePausedAndHomeOnceBack() throws Exception {
        driver.signIn("anna", "anna-pass");
        driver.back();
        driver.launch();
        // its setup done, home is due in three seconds: the splash goes to the background before
        driver.finishWork();
        // The splash is paused after its setup but before its delayed start of home.
        driver.pause();
        // Baseline index into the recorded starts, used to count only what happens from here.
        int starts = driver.started.size();
        driver.settle();
        // Pending work ran while paused, yet nothing was started.
        assertEquals(starts, driver.started.size());

        driver.resume();
        assertTrue(driver.waitForActivity(HomeActivity.class));
        driver.settle();
        // Exactly one home start after resuming, so the pause neither lost nor doubled it.
        assertEquals(1, started(driver, HomeActivity.class, starts));
    }

    @Test
    public void aLoginUnderWayIsNotSentAgainFromTheKeyboardAndEndsWithItsScreen() throws Exception {
        driver.launch();
        waitForSignIn(driver);
        driver.tap("activity_splash_sign_in");
        driver.type("activity_login_username_edittext", "anna");
        driver.type("activity_login_password_edittext", "anna-pass");
        // Baseline so that only starts caused by this login are counted.
        int starts = driver.started.size();
        // The click and the keyboard's next action both happen inside whileBusy, so the keyboard
        // action arrives while the first login is still under way.
        driver.server.whileBusy(() -> {
            driver.view("activity_login_sign_in").performClick();
            ((EditText) driver.view("activity_login_password_edittext")).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        });
        assertTrue(driver.waitForActivity(TutorialActivity.class));
        driver.settle();
        // A single tutorial start shows the keyboard action sent no second login.
        assertEquals(1, started(driver, TutorialActivity.class, starts));

        // closed while its login is under way
        driver.start(new Intent(app, LoginActivity.class));
        driver.type("activity_login_username_edittext", "anna");
        driver.type("activity_login_password_edittext", "anna-pass");
        // Baseline taken before the login whose screen is closed.
        final int before = driver.started.size();
        driver.server.whileBusy(() -> {
            driver.view("activity_login_sign_in").performClick();
            // Back closes the login screen before its login answers.
            driver.back();
        });
        driver.settle();
        // The finished login started nothing, because its screen had already closed.
        assertEquals(before, driver.started.size());
        assertTrue(driver.activity() instanceof TutorialActivity);
    }

    @Test
    public void theLoginScreenChecksTheFieldsAndTellsWhyItCannotLogIn() throws Exception {
        driver.launch();
        waitForSignIn(driver);
        driver.tap("activity_splash_sign_in");

        // An empty username shakes that field and moves focus to it.
        assertTrue(signInShakes(driver, "activity_login_username_edittext"));
        assertTrue(driver.view("activity_login_username_edittext").isFocused());
        driver.type("activity_login_username_edittext", "anna");
        // Spaces only count as an empty password.
        driver.type("activity_login_password_edittext", "   ");
        assertTrue(signInShakes(driver, "activity_login_password_edittext"));
        assertTrue(driver.view("activity_login_password_edittext").isFocused());
        driver.settle();
        // Nothing was sent: the server would have refused it
        assertEquals("", driver.text("activity_login_resetpassword_textview"));

        // Baseline for checking that the failed login starts nothing.
        int starts = driver.started.size();
        driver.type("activity_login_password_edittext", "wrong");
        // A wrong password reaches the server; its refusal shakes the message view and shows the
        // reason.
        assertTrue(signInShakes(driver, "activity_login_resetpassword_textview"));
        assertEquals("Sign-in failed. Check your username and password.", driver.text("activity_login_resetpassword_textview"));
        driver.settle();
        // The server's 401 to a login logs nobody out
        assertEquals(starts, driver.started.size());
        // The button is enabled again after a failed login, so the learner can retry.
        assertTrue(driver.view("activity_login_sign_in").isEnabled());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, announced by broadcast, so the app learns it is offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        driver.type("activity_login_password_edittext", "anna-pass");
        assertTrue(signInShakes(driver, "activity_login_resetpassword_textview"));
        // An offline attempt is refused with its own message.
        assertEquals("No internet connection", driver.text("activity_login_resetpassword_textview"));
        driver.settle();
        assertTrue(driver.activity() instanceof LoginActivity);
        // No failed attempt stored a cookie.
        assertNull(settings().getCookie());
    }

    @Test
    public void signingOutEndsTheSessionClearsTheLearnerAndStartsAgain() throws Exception {
        driver.signIn("anna", "anna-pass");
        String cookie = settings().getCookie();
        // The server accepts the learner's cookie before sign-out.
        assertEquals(200, status(driver, cookie));
        driver.tap("settings");
        assertTrue(driver.activity() instanceof SettingsActivity);

        // Sign out is a preference on the settings screen.
        driver.tapPreference("settings_sign_out_key");
        assertTrue(driver.waitForActivity(SplashActivity.class));
        // Sign-out ended the session on the server as well, so the old cookie now gets a 401.
        assertEquals(401, status(driver, cookie));
        assertNull(settings().getCookie());
        // The learner's data is cleared: the level drops to 0.
        assertEquals(0, settings().getStudentLevel());
        waitForSignIn(driver);
        driver.back();
        // The splash is the only screen left after signing out.
        assertNull(driver.activity());

        assertTrue(driver.signIn("ben", "ben-pass") instanceof HomeActivity);
        // Ben's own level, 2, shows the next learner starts from his own data.
        assertEquals(2, settings().getStudentLevel());
    }

    @Test
    public void aSessionEndedOnTheServerLogsTheLearnerOutOnce() throws Exception {
        driver.signIn("anna", "anna-pass");
        // The server now answers 401 to the stored cookie.
        driver.server.endSessions();
        int starts = driver.started.size();

        // Home's sync on its next resume gets 401
        driver.tap("settings");
        // Returning to home resumes it, which starts a sync.
        driver.back();
        assertTrue(driver.waitForActivity(LoginActivity.class));
        assertNull(settings().getCookie());
        // Exactly one login screen, so the 401 logs the learner out once.
        assertEquals(1, started(driver, LoginActivity.class, starts));
        driver.back();
        // The login screen is the only one left after the log-out.
        assertNull(driver.activity());
    }

    /** How many times the app started the activity since the given number of starts. */
    private static int started(AppDriver driver, Class<?> type, int since) {
        int count = 0;
        // Only the starts recorded from index since onward are counted.
        for (Intent intent : driver.started.subList(since, driver.started.size())) {
            // Intents without a component are skipped, so only explicit starts of this class are
            // counted.
            count += intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName()) ? 1 : 0;
        }
        return count;
    }

    private DictionarySettings settings() {
        return app.getAppComponent().getDictionarySettings();
    }

    private static void waitForSignIn(final AppDriver driver) {
        // The sign-in button shows when the splash image has faded out
        assertTrue(driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold: the splash image is gone and the sign-in button
                // shows.
                return !driver.view("splash").isShown() && driver.view("activity_splash_sign_in").isShown();
            }
        }, 20000));
    }

    /** Taps sign in and tells whether the view so named shook. */
    private static boolean signInShakes(AppDriver driver, String idName) {
        final ShadowView view = shadowOf(driver.view(idName));
        // The number of animations the view has had so far; any later one counts as a shake.
        final int shakes = view.getAnimations().size();
        driver.view("activity_login_sign_in").performClick();
        // False if no new animation appears before the 20000 timeout.
        return driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getAnimations().size() > shakes;
            }
        }, 20000);
    }

    /** What the server answers to a call with this cookie. */
    private static int status(AppDriver driver, String cookie) throws Exception {
        // A PUT to the settings call, whose answer depends only on whether the cookie's session is
        // valid.
        HttpURLConnection connection = (HttpURLConnection) new URL(driver.server.baseUrl() + "api/user/settings").openConnection();
        connection.setRequestMethod("PUT");
        // Needed before writing the request body.
        connection.setDoOutput(true);
        connection.setRequestProperty("Cookie", cookie);
        connection.getOutputStream().write("{}".getBytes("UTF-8"));
        // Reading the code sends the request; 200 for a live session, 401 for an ended one.
        return connection.getResponseCode();
    }

    private static String mediaUrl(AppDriver driver) {
        return RealmExecutor.forRealm(driver.defaultRealm()).query(new RealmExecutor.Query<String>() {
            @Override
            public String execute(Realm realm) {
                // Assumes a channel row exists; there is one after login.
                return realm.where(RealmNearestChannel.class).findFirst().getMediaUrl();
            }
        });
    }

    /**
     * Package-private; unlike the other test's helper, it requires the channel row to exist
     * already.
     */
    static void setMediaUrl(AppDriver driver, final String url) {
        RealmExecutor.forRealm(driver.defaultRealm()).executeTransaction(new RealmExecutor.RealmCallback() {
            @Override
            public void onRealm(Realm realm) {
                realm.where(RealmNearestChannel.class).findFirst().setMediaUrl(url);
            }
        });
    }
}
