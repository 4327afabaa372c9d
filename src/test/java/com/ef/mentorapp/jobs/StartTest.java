/*
 * Checks the first start: the application is a MentorApp and the launcher opens the splash screen.
 * Once the splash view is hidden, the dictionary realm file in the files directory must be
 * non-empty and the sign-in button must read "Sign in".
 */
package com.ef.mentorapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ef.mentorapp.AppDriver;
import com.ef.mentorapp.MentorApp;
import com.ef.mentorapp.ui.activities.splash.SplashActivity;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final AppDriver driver = new AppDriver();

    @Test
    public void theLauncherStartsMentorAppAndTheSplashUnpacksTheDictionaryThenOffersSignIn() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MentorApp);
        File dictionary = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dictionary.realm");

        assertTrue(driver.launch() instanceof SplashActivity);
        // Polls for up to 20000 ms for the splash view to stop showing; the test treats that as
        // the point where unpacking has finished.
        assertTrue(driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !driver.view("splash").isShown();
            }
        }, 20000));
        assertTrue(dictionary.length() > 0);
        assertEquals("Sign in", driver.text("activity_splash_sign_in"));
    }
}
