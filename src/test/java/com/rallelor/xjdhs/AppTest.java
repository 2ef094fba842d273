package com.rallelor.xjdhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rallelor.xjdhs.activity.LoginActivity;
import com.rallelor.xjdhs.activity.MainActivity;
import com.rallelor.xjdhs.app.MyApplication;

import java.lang.reflect.Field;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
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

    /** Logs a dealer in through the login screen, as a user would, and waits for the reply's toast. */
    protected static LoginActivity logIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.login_submit);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return login;
    }

    /** Logs the seed dealer in; the main screen it starts is taken off the list. */
    protected static void logIn() {
        logIn(PHONE, PASSWORD);
        nextStarted(MainActivity.class);
    }

    /** Opens the main screen, taps a drawer item and opens the screen it starts. */
    protected static <T extends Activity> T fromDrawer(int item, Class<T> screen) {
        MainActivity main = open(MainActivity.class);
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0));
        return open(screen, nextStarted(screen));
    }

    /** "+" in the main screen's toolbar, "快速发单", then a button of the order-type popup; opens the screen it starts. */
    protected static <T extends Activity> T fromPopup(int button, Class<T> screen) {
        MainActivity main = open(MainActivity.class);
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_add));
        chooseItem(0);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(button).performClick());
        return open(screen, nextStarted(screen));
    }

    /** Answers the screen's last startActivityForResult, as the started screen would. */
    protected static void answer(Activity screen, Intent data) {
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    /** Clicks the positive button of the latest dialog (framework or support AlertDialog). */
    protected static void positive() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue((dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the latest list dialog (framework or support AlertDialog). */
    protected static void chooseItem(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        list.performItemClick(list.getAdapter().getView(which, null, list), which, which);
    }

    /** The message of the latest framework AlertDialog. */
    protected static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Pull to refresh: what the layout calls once the finger lets go (its release animation does not run here). */
    protected static void pull(Activity screen, int id) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.findViewById(id))).onRefresh();
    }

    /** The rows of a list, without its footer. */
    protected static int rows(Activity screen, int list) {
        ListView lv = screen.findViewById(list);
        return lv.getCount() - lv.getFooterViewsCount();
    }

    /** Pages of 8 as the list screens load them: load more until all are in, then pull to refresh the first page. */
    protected static void pages(Activity screen, int list, int swipe, int total) throws ReflectiveOperationException {
        TextView more = screen.findViewById(R.id.footer_view_load);
        waitFor(() -> rows(screen, list) == 8 && more.getText().toString().equals("点击加载更多"));
        assertTrue(more.performClick());
        waitFor(() -> rows(screen, list) == total);
        assertFalse(more.isEnabled());
        pull(screen, swipe);
        waitFor(() -> rows(screen, list) == 8 && more.isEnabled());
    }

    /** Load-more with the server down: the footer's text comes back to be tapped again once the server is up. */
    protected void loadMoreFailsThenServerBack(Activity screen) {
        TextView more = screen.findViewById(R.id.footer_view_load);
        server.stop();
        assertTrue(more.performClick());
        waitFor(() -> more.getVisibility() == View.VISIBLE && "网络错误，请稍后重试".equals(toast()));
        server = StandInServer.start(URI.create(MyApplication.SERVER).getPort());
    }

    /** The text of a view in a list's row. */
    protected static String cell(Activity screen, int list, int row, int id) {
        ListView lv = screen.findViewById(list);
        return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(id)).getText().toString();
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

    /** The next started screen, checked to be the given one. */
    protected static Intent nextStarted(Class<? extends Activity> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }
}
