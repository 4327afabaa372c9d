package com.ef.mentorapp;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs the app under Robolectric, its host here: the server stand-in on a free loopback port, the app pointed at it
 * by its stored channel, then the launcher activity from the manifest. Prints each screen (visible texts with their
 * view ids) and saves a screenshot, then performs the steps given in -Dsteps, comma separated, printing the screen
 * after each: tap:ID, page:PAGER_ID (tap the page shown),
 * type:ID=TEXT, back, wait:MILLIS. Run: mvn -B -q test-compile exec:java@run-app -Dsteps=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    public static void main(String[] args) {
        // Runs the one test method through JUnit, so the Robolectric runner sets the app up; the
        // exit code is 0 only when it passed.
        JUnitCore core = new JUnitCore();
        core.addListener(new TextListener(System.out));
        Result result = core.run(Request.method(LaunchApp.class, "launch"));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // The host's media player plays any sound for a second, as a device would
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // 1000 ms long, and ready after 0 ms.
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        // Animation frames run only as the driver moves the clock, so a running timer does not race ahead
        ShadowChoreographer.setPaused(true);
        AppDriver driver = new AppDriver();
        driver.launch();
        show(driver, 0, "launch");
        driver.settle();
        show(driver, 1, "at rest");
        int n = 2;
        // Steps split on every comma, so typed text cannot hold one; an empty or missing steps
        // property runs none.
        for (String step : System.getProperty("steps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            if (step.equals("back")) {
                driver.back();
            } else if (step.startsWith("tap:")) {
                driver.tap(step.substring(4));
            } else if (step.startsWith("page:")) {
                driver.tapPage(step.substring(5));
            } else if (step.startsWith("type:")) {
                // Split at the first = only, so the text may contain =; with none, the field is
                // emptied.
                String[] field = step.substring(5).split("=", 2);
                driver.type(field[0], field.length > 1 ? field[1] : "");
            } else if (step.startsWith("wait:")) {
                // Settles until the time has passed; each settle takes at least 0.8 s, so the wait
                // may run over.
                long end = System.currentTimeMillis() + Long.parseLong(step.substring(5));
                while (System.currentTimeMillis() < end) {
                    driver.settle();
                }
            } else {
                throw new IllegalArgumentException("Unknown step " + step);
            }
            show(driver, n++, step);
        }
    }

    private static void show(AppDriver driver, int n, String label) throws Exception {
        System.out.println("\n[" + label + "]");
        System.out.print(driver.screen());
        // %02d pads to two digits: 2 gives screen-02, 123 gives screen-123.
        System.out.println("screenshot: " + driver.screenshot(String.format("screen-%02d", n)));
    }
}
