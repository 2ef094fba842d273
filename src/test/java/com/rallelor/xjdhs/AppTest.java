package com.rallelor.xjdhs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rallelor.xjdhs.activity.LoginActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.prefs.UserInfoPrefs;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Shared base of the tests: the stand-in server on the test address, the seed dealer's log-in, the clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seed dealer of the stand-in server (certificate 2). */
    protected static final String PHONE = "13800000000", PASSWORD = "123456", DEALER_ID = "10001";

    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start(URI.create(MyApplication.SERVER).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, with the clock, until the condition holds (replies come from worker threads). */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Logs the seed dealer in through the login screen, as a user would. */
    protected static void logIn() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_phone, PHONE);
        type(login, R.id.login_password, PASSWORD);
        click(login, R.id.login_submit);
        waitFor(() -> !UserInfoPrefs.getUserInfoValue(login, "dealer_id").isEmpty());
        nextStarted();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the app started last, taken off the list of started screens. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }
}
