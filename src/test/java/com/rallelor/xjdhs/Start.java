/*
 * Runs the app by hand rather than as part of a test suite. main starts StandInServer on the port
 * taken from the xjdhs.server property, runs Start.run through JUnit under Robolectric, prints any
 * failure traces, stops the server and exits with 0 on success or 1 otherwise. run starts the
 * manifest's launcher activity, then follows every activity the app starts. Between starts it
 * idles the main looper in small steps and prints new toasts, until no start is pending and the
 * time is up.
 */
package com.rallelor.xjdhs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.net.URI;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The start (not a test): the stand-in server, then the launcher activity from the manifest under Robolectric.
 * The clock runs for the given seconds (default 10); each screen that opens and each toast is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        StandInServer server = StandInServer.start(URI.create(System.getProperty("xjdhs.server")).getPort());
        // An optional first argument overrides the run time through the property that run reads.
        if (args.length > 0) System.setProperty("start.seconds", args[0]);
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(Long.getLong("start.seconds", 10));
        int toasts = 0;
        // The loop continues past the deadline while a start is still pending, so a chain of
        // screens is always opened.
        while (intent != null || System.currentTimeMillis() < end) {
            if (intent != null) {
                // The class is resolved from the intent's component. asSubclass throws if it is
                // not an Activity.
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("screen: " + screen.getSimpleName());
                Robolectric.buildActivity(screen, intent).setup();
            }
            // Advances 100 ms of main-looper time, then sleeps 50 ms of real time so work on other
            // threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            // Only the latest toast is printed, so two toasts within one step print as one.
            if (toasts < ShadowToast.shownToastCount()) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Takes the next queued start, or null when none is pending.
            intent = shadowOf(app).getNextStartedActivity();
        }
    }
}
