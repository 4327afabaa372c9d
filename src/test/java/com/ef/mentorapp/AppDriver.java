package com.ef.mentorapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ef.mentorapp.data.model.realm.RealmNearestChannel;
import com.ef.mentorapp.util.RealmExecutor;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.MentorServer;

/**
 * Plays the host's part for tests and the launcher: starts a server stand-in, seeds the app's stored server
 * channel with its address, starts the app's launcher activity from the manifest and the activities it starts in
 * turn (a back stack), runs the main looper and the app's background work, and reads, taps and types by view id.
 * As a test's rule, it ends the test with the app's background work finished and its screens closed.
 */
public class AppDriver extends ExternalResource {
    /** The server stand-in of this run, with its content as it is in stubs/server/content. */
    public final MentorServer server;
    /**
     * Cast to MentorApp further down, so the test's application must be the app's own class.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The back stack, bottom first; the last entry is the screen on top.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * How many toasts screen() has already listed, so each call lists only the newer ones.
     */
    private int toasts;
    /** Every intent the app started, in order, the implicit ones (mail, install) included. */
    public final List<Intent> started = new ArrayList<>();

    /** Starts a server stand-in and seeds the channel (RealmNearestChannel, the app's own setting) with its address. */
    public AppDriver() {
        final MentorServer server;
        try {
            // Port 0 lets the system pick a free port; baseUrl() and mediaUrl() carry it.
            server = MentorServer.start(0);
            // ButterKnife takes one click per frame through a static flag that a posted task sets again; a run that
            // ended between the two would leave every later run's taps ignored
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (IOException | ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        this.server = server;
        RealmExecutor.forRealm(new AppModule((MentorApp) app).provideDefaultRealm()).executeTransaction(new RealmExecutor.RealmCallback() {
            @Override
            public void onRealm(Realm realm) {
                RealmNearestChannel channel = RealmExecutor.findFirstOrCreate(realm, RealmNearestChannel.class);
                channel.setBaseUrl(server.baseUrl());
                channel.setMediaUrl(server.mediaUrl());
            }
        });
    }

    /** The app's default realm (the learner's data and stored settings), configured as the app does. */
    public RealmConfiguration defaultRealm() {
        return new AppModule((MentorApp) app).provideDefaultRealm();
    }

    /** The app's dictionary realm (the unpacked bundled dictionary and the synced updates), configured as the app does. */
    public RealmConfiguration dictionaryRealm() {
        return new AppModule((MentorApp) app).provideDictionaryRealm();
    }

    /** Starts the launcher activity, as the home screen's icon does. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * The intent must name an activity class of the app. With FLAG_ACTIVITY_CLEAR_TASK every
     * screen is closed first, as the system would do; otherwise the current top is only paused, as
     * under a new screen. setup() takes the new one through create, start and resume.
     */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                closeAll();
            } else if (!stack.isEmpty()) {
                top().pause();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            return activity();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public Activity activity() {
        // Null when no screen is open.
        return stack.isEmpty() ? null : top().get();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Closes every screen on the back stack, the top first. */
    private void closeAll() {
        while (!stack.isEmpty()) {
            close(stack.remove(stack.size() - 1));
        }
    }

    private static void close(ActivityController<? extends Activity> controller) {
        // A screen that already reached onDestroy is not taken through its lifecycle again.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Ends a test: the app's background work finished, its screens closed, and what they started finished too, so
     * nothing the test started posts into the next one's main looper.
     */
    @Override
    protected void after() {
        // Work is finished first, so results land while their screens still exist, and again after
        // closing, for anything that onPause, onStop or onDestroy started.
        finishWork();
        closeAll();
        finishWork();
    }

    /** Runs the main looper, its clock held, until no thread does the app's work and nothing is left to run. */
    public void finishWork() {
        // A 30 s wall-clock cap; past it, the failure names the threads still working.
        long end = System.currentTimeMillis() + 30000;
        List<Thread> working;
        do {
            // Runs only what is due now; the looper's clock does not move.
            shadowOf(Looper.getMainLooper()).idle();
            working = working();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The app's background work did not finish: " + working);
            }
            if (!working.isEmpty()) {
                try {
                    // Waits up to 20 ms for the first thread only, then idles again, since the
                    // threads may have posted to the main looper meanwhile.
                    working.get(0).join(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        } while (!working.isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * The threads doing the app's work besides the test's own: RxJava's new threads (the app's subscribeOn, alive
     * until their subscription ends) and any other thread in the app's code (the audio downloads), the test
     * runner's threads aside.
     */
    private static List<Thread> working() {
        List<Thread> working = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // A thread is the app's by the Rx name or by any frame in the app's package. It is the
            // runner's if it is this thread or has JUnit frames, since the test's own calls pass
            // through app code. The stacks are a snapshot, so a thread that holds no app frame at
            // that moment is not counted.
            boolean app = thread.getKey().getName().startsWith("RxNewThreadScheduler-");
            boolean runner = thread.getKey() == Thread.currentThread();
            for (StackTraceElement frame : thread.getValue()) {
                app |= frame.getClassName().startsWith("com.ef.mentorapp.");
                runner |= frame.getClassName().startsWith("org.junit.");
            }
            if (app && !runner) {
                working.add(thread.getKey());
            }
        }
        return working;
    }

    /** Starts what the app asked to start and drops what finished; true when anything changed. */
    private boolean followActivities() {
        boolean changed = false;
        Intent next;
        // Drains every intent started since the last call, in order.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(next);
            // An implicit intent (a mail, the installer) names no activity of the app: kept in started only
            if (next.getComponent() != null) {
                start(next);
                changed = true;
            }
        }
        // Only the top is checked, so a finishing screen lower down stays until it is on top. Each
        // one closed resumes the screen below, as Back would.
        while (!stack.isEmpty() && top().get().isFinishing()) {
            close(stack.remove(stack.size() - 1));
            if (!stack.isEmpty()) {
                top().resume();
            }
            changed = true;
        }
        return changed;
    }

    /** Runs the main looper, the clock and the background work until nothing happens for a while. */
    public void settle() {
        waitFor(null, 20000);
    }

    /** Runs the app until the condition holds (or, for null, until it is at rest); false on time out. */
    public boolean waitFor(Callable<Boolean> condition, long millis) {
        // A round takes at least 20 ms, so 20000 ms allows at most 1000 rounds, which is up to 100
        // s of looper clock.
        long end = System.currentTimeMillis() + millis;
        int quiet = 0;
        try {
            // Each round checks the condition, runs what is due, follows new and finished screens,
            // moves the clock 100 ms, then gives background threads 20 ms of real time.
            while (System.currentTimeMillis() < end) {
                if (condition != null && condition.call()) {
                    return true;
                }
                boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
                shadowOf(Looper.getMainLooper()).idle();
                busy |= followActivities();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                // Background threads do not count as busy; only looper tasks and screen changes
                // reset the quiet count. At rest takes 40 quiet rounds in a row: at least 0.8 s of
                // real time and 4 s of looper clock.
                quiet = busy ? 0 : quiet + 1;
                if (condition == null && quiet >= 40) {
                    return true;
                }
            }
            // On time out there is one last check; a null condition then gives false.
            return condition != null && condition.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public boolean waitForView(final String idName) {
        return waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = find(idName);
                return view != null && view.isShown();
            }
        }, 20000);
    }

    public boolean waitForActivity(final Class<? extends Activity> type) {
        return waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(activity()) && !activity().isFinishing();
            }
        }, 20000);
    }

    public View find(String idName) {
        // The id is 0 when no id resource has this name; that gives null, as having no screen
        // does.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0 || activity() == null) {
            return null;
        }
        // The latest dialog, if still showing, is searched first, so an id on both the dialog and
        // the screen finds the dialog's view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : activity().findViewById(id);
    }

    public View view(String idName) {
        View view = find(idName);
        if (view == null) {
            throw new AssertionError("No view @id/" + idName + " on " + activity());
        }
        return view;
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    public void tap(String idName) {
        view(idName).performClick();
        // Settles after each tap, so the next step sees its results.
        settle();
    }

    public void type(String idName, String text) {
        EditText field = (EditText) view(idName);
        // Focused first, as a finger would do, so the field holds focus when its text changes.
        field.requestFocus();
        field.setText(text);
        settle();
    }

    /** Taps the page a ViewPager shows now (the tutorial's pages have no ids). */
    public void tapPage(String pagerIdName) {
        ViewGroup pager = (ViewGroup) view(pagerIdName);
        // nothing draws here, so the pager's smooth scroll is moved on as drawing would
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page shown is the child whose left edge sits at the pager's current scroll
            // offset.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("No page shown in @id/" + pagerIdName);
    }

    /** A new learner's way in: the launcher, the sign-in button, the login form, the tutorial's pages, home. */
    public Activity signIn(String username, String password) {
        launch();
        waitForView("activity_splash_sign_in");
        tap("activity_splash_sign_in");
        type("activity_login_username_edittext", username);
        type("activity_login_password_edittext", password);
        tap("activity_login_sign_in");
        // At most three tutorial pages, fewer once the pager is gone.
        for (int page = 0; page < 3 && find("activity_tutorial_viewpager") != null; page++) {
            tapPage("activity_tutorial_viewpager");
        }
        settle();
        return activity();
    }

    /** Taps the settings entry whose key is the string resource so named, as a finger would (a disabled one does nothing). */
    public void tapPreference(String keyName) {
        // An unknown name gives id 0, and getString then throws.
        String key = app.getString(app.getResources().getIdentifier(keyName, "string", app.getPackageName()));
        // The settings list is the standard android.R.id.list; without it the loop ends at once
        // and the assertion fails.
        ListView list = (ListView) activity().findViewById(android.R.id.list);
        for (int i = 0; list != null && i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // No row view is passed; the list's item click listener gets only the position and
                // id.
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                settle();
                return;
            }
        }
        throw new AssertionError("No preference " + key + " on " + activity());
    }

    public void back() {
        activity().onBackPressed();
        settle();
    }

    /** The screen on top goes to the background (another app comes over it), until resume(). */
    public void pause() {
        // Like resume(), this needs a screen on the stack.
        top().pause();
    }

    public void resume() {
        top().resume();
    }

    /** Makes the screen on top anew from its saved state, as turning the device does. */
    public Activity recreate() {
        top().recreate();
        settle();
        return activity();
    }

    /** Sends a POST to the server stand-in as another client would (a path below its base URL, the cookie or null). */
    public HttpURLConnection post(String path, String body, String cookie) throws IOException {
        // The body goes as UTF-8; the caller reads the response.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    /** What the screen shows: each visible text with its view id, the dialog on top and new toasts. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = activity();
        out.append("=== ").append(activity == null ? "(no activity)" : activity.getClass().getSimpleName()).append('\n');
        if (activity != null) {
            texts(activity.getWindow().getDecorView(), out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("--- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        List<android.widget.Toast> shown = shadowOf(app).getShownToasts();
        for (int i = toasts; i < shown.size(); i++) {
            out.append("--- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        toasts = shown.size();
        return out.toString();
    }

    private void texts(View view, StringBuilder out) {
        // A hidden view hides its whole subtree too.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            if (view.getId() != View.NO_ID) {
                try {
                    // Ids with no resource entry, such as ones made at run time, are left out
                    // rather than failing.
                    id = " @id/" + app.getResources().getResourceEntryName(view.getId());
                } catch (Resources.NotFoundException ignored) {
                }
            }
            out.append("  ").append(view.getClass().getSimpleName()).append(id)
                    .append(": \"").append(((TextView) view).getText()).append("\"\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG (real drawing needs @GraphicsMode(NATIVE) on the test). */
    public File screenshot(String name) throws IOException {
        View root = activity().getWindow().getDecorView();
        // createBitmap rejects a zero size, so a screen not yet laid out still gives a 1 by 1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/screenshots unless -Dscreenshot.dir is set; the name gets .png added.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
