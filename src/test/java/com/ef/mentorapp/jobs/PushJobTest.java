/*
 * Robolectric tests of push handling in the running app, driven through the AppDriver rule and the
 * test server. A push token is obtained at login and registered with the server, and a token
 * refresh registers again. A "sync" message runs a background sync, a "study" message posts a
 * notification and logs an analytics event, and any other action does nothing. A notification tap
 * or a deep link goes through ProxyActivity. push calls the listener service directly with a
 * message bundle, and openLink resolves an ACTION_VIEW intent the way the system would. Results
 * are read from the stored settings, the notification manager, the analytics log file, the local
 * realm, and the server's device list, which is reached by reflection.
 */
package com.ef.mentorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ef.mentorapp.AppDriver;
import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.R;
import com.ef.mentorapp.data.model.realm.sense_knowledge.SenseKnowledge;
import com.ef.mentorapp.gcm.MentorGcmListenerService;
import com.ef.mentorapp.gcm.MentorInstanceIDListenerService;
import com.ef.mentorapp.ui.activities.ProxyActivity;
import com.ef.mentorapp.ui.activities.home.HomeActivity;
import com.ef.mentorapp.ui.activities.splash.SplashActivity;
import com.ef.mentorapp.util.RealmExecutor;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 15: the push token and its registration, push messages, the notification and the deep link, as the
 * push service and the system deliver them to the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    @Rule
    public final AppDriver driver = new AppDriver();

    private final MentorApp app = (MentorApp) RuntimeEnvironment.getApplication();

    @Test
    public void atLoginThePushTokenIsObtainedStoredAndRegisteredWithTheServer() throws Exception {
        // Login obtains the push token and registers it.
        driver.signIn("anna", "anna-pass");

        // Asking again with the same sender id and scope returns the token the app got at login.
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        assertEquals(token, app.getAppComponent().getDictionarySettings().getGcmToken());
        // The server holds exactly one device: the Android entry with that token.
        assertEquals("[{\"type\":\"android\",\"token\":\"" + token + "\"}]", devices(driver).toString());
    }

    @Test
    public void aTokenRefreshSendsTheNewTokensRegistration() throws Exception {
        driver.signIn("anna", "anna-pass");
        String old = app.getAppComponent().getDictionarySettings().getGcmToken();
        // Empties the server's live list, so only the refresh's registration shows afterwards.
        devices(driver).clear();
        // The InstanceID stand-in hands out a new token from now on, as after a refresh
        app.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE).edit().clear().commit();

        // The service is created and its refresh callback is invoked directly, as the system would
        // do.
        Robolectric.buildService(MentorInstanceIDListenerService.class).create().get().onTokenRefresh();

        String token = app.getAppComponent().getDictionarySettings().getGcmToken();
        // The refresh stored a token different from the old one.
        assertNotEquals(old, token);
        assertEquals("[{\"type\":\"android\",\"token\":\"" + token + "\"}]", devices(driver).toString());
    }

    @Test
    public void aSyncMessageRunsABackgroundSync() throws Exception {
        driver.signIn("anna", "anna-pass");
        addWordOnAnotherDevice(driver, "s-harvest-1");
        // The server has the word, but the app does not until it syncs.
        assertFalse(hasWord(driver, "s-harvest-1"));

        // A sync message carries no title or message.
        push("sync", null, null);

        // The word arrives within the 8000 wait only if the message started a sync.
        assertTrue(waitForWord(driver, "s-harvest-1"));
    }

    @Test
    public void aStudyMessageShowsANotificationWithItsTitleAndMessage() throws Exception {
        driver.signIn("anna", "anna-pass");

        push("study", "Time to study", "Ten words are waiting for you");

        // The study notification is posted with id 1.
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertEquals("Time to study", shadowOf(notification).getContentTitle());
        assertEquals("Ten words are waiting for you", shadowOf(notification).getContentText());
        // The analytics line includes connectivity, level and type alongside the event name.
        assertTrue(analytics().contains("event callToStudyNotificationReceived {connectivity=cellular, studentLevel=1, type=generic}"));
    }

    @Test
    public void otherMessagesAreIgnored() throws Exception {
        driver.signIn("anna", "anna-pass");
        addWordOnAnotherDevice(driver, "s-harvest-1");
        // Snapshot of the log, so that any event the ignored messages wrote would show as a
        // difference.
        List<String> analytics = analytics();

        // An unknown action and an absent one are both checked.
        push("quiz", "Time to study", "Ten words are waiting for you");
        push(null, "Time to study", "Ten words are waiting for you");

        // Waiting the full 8000 without seeing the word shows no sync ran.
        assertFalse(waitForWord(driver, "s-harvest-1"));
        assertEquals(0, shadowOf(notifications()).size());
        assertEquals(analytics, analytics());
    }

    @Test
    public void tappingTheNotificationOpensProxyActivityWhichLogsItAndOpensHome() throws Exception {
        driver.signIn("anna", "anna-pass");
        push("study", "Time to study", "Ten words are waiting for you");
        // Cleared so that index 0 is the first start caused by the tap.
        driver.started.clear();

        // Sending the content intent is what tapping the notification does.
        shadowOf(notifications()).getNotification(1).contentIntent.send();
        driver.settle();

        // ProxyActivity handles the tap first, then hands on to the splash, which reaches home.
        assertEquals(ProxyActivity.class.getName(), driver.started.get(0).getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), driver.started.get(1).getComponent().getClassName());
        assertTrue(driver.activity() instanceof HomeActivity);
        assertTrue(analytics().contains("event callToStudyNotificationActedOn {connectivity=cellular, studentLevel=1, type=generic}"));
    }

    @Test
    public void aDeepLinkWithATagCodeSelectsThatTagForHomeAndTheNextSession() throws Exception {
        driver.signIn("anna", "anna-pass");
        assertEquals("All words", driver.text("title"));
        // Before the link, home shows all ten words.
        assertEquals("10", driver.text("words"));

        // The tag code "nature" is mapped to the tag with uuid "tag-nature".
        openLink(driver, "efwords:///home?tag=nature");

        assertTrue(driver.waitForActivity(HomeActivity.class));
        assertEquals("Topics Nature", driver.text("title"));
        assertEquals("3", driver.text("words"));
        // The selection is stored in the settings, so it also applies to the next session.
        assertEquals("tag-nature", app.getAppComponent().getDictionarySettings().getSelectedTag());
    }

    @Test
    public void otherLinksBringTheAppToTheFront() throws Exception {
        driver.signIn("anna", "anna-pass");
        driver.started.clear();

        // A path other than /home is not handled as a deep link.
        openLink(driver, "efwords:///words?tag=nature");

        Intent front = driver.started.get(0);
        assertEquals(SplashActivity.class.getName(), front.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, front.getAction());
        assertTrue(front.hasCategory(Intent.CATEGORY_LAUNCHER));
        // The clear-task flag is unset, so the existing task and its screens are kept.
        assertEquals(0, front.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(driver.waitForActivity(HomeActivity.class));
        assertEquals("All words", driver.text("title"));
        // No tag was selected, so home still shows all words.
        assertNull(app.getAppComponent().getDictionarySettings().getSelectedTag());
    }

    /** Delivers a push message to the app's listener service, as the push service does. */
    private static void push(String action, String title, String message) {
        Bundle data = new Bundle();
        // A null action is stored as a key with a null value; the listener receives it that way.
        data.putString("action", action);
        data.putString("title", title);
        data.putString("message", message);
        // Built and created like a real service, then given the message directly with "mentorapp"
        // as the sender.
        Robolectric.buildService(MentorGcmListenerService.class).create().get().onMessageReceived("mentorapp", data);
    }

    /** Opens a link as the system does: the activity whose intent filter takes it. */
    private void openLink(AppDriver driver, String uri) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The activity whose intent filter matches the link is set explicitly; the assertion
        // checks that it is ProxyActivity.
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertEquals(ProxyActivity.class.getName(), link.getComponent().getClassName());
        driver.start(link);
        driver.settle();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The events the analytics stand-in keeps, one a line. */
    private List<String> analytics() throws IOException {
        File events = new File(app.getFilesDir(), "flurry-events.log");
        // A missing log file means no events were logged yet.
        return events.exists() ? Files.readAllLines(events.toPath()) : new ArrayList<String>();
    }

    /** The devices the server stand-in keeps for anna (it has no call that lists them). */
    @SuppressWarnings("unchecked")
    private static List<Object> devices(AppDriver driver) throws Exception {
        // Reads the server's private data field, then its accounts map, then anna's account; the
        // list returned is the server's own, so changes made to it affect the server.
        Object account = ((Map<?, ?>) field(field(driver.server, "data"), "accounts")).get("anna");
        return (List<Object>) field(account, "devices");
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Anna adds a word on another device: the server has it, this app not until it syncs. */
    private static void addWordOnAnotherDevice(AppDriver driver, String senseUuid) throws IOException {
        // A separate login directly to the server, as another device would make it.
        HttpURLConnection login = driver.post("api/login", "{\"username\":\"anna\",\"password\":\"anna-pass\"}", null);
        assertEquals(200, login.getResponseCode());
        HttpURLConnection words = driver.post("api/user/words",
                "[{\"type\":\"sense\",\"uuid\":\"" + senseUuid + "\",\"action\":\"add\"}]", login.getHeaderField("Set-Cookie"));
        assertEquals(200, words.getResponseCode());
    }

    private static boolean hasWord(AppDriver driver, final String senseUuid) {
        return RealmExecutor.forRealm(driver.defaultRealm()).query(new RealmExecutor.Query<Boolean>() {
            @Override
            public Boolean execute(Realm realm) {
                // True once at least one SenseKnowledge row for the sense exists locally.
                return realm.where(SenseKnowledge.class).equalTo("senseUuid", senseUuid).count() > 0;
            }
        });
    }

    private static boolean waitForWord(final AppDriver driver, final String senseUuid) {
        return driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hasWord(driver, senseUuid);
            }
        }, 8000);
    }
}
