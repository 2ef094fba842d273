/*
 * Drives the logged-in main screen against the seeded server orders. It covers the drawer header,
 * the "+" menu's order-type popup, the exit dialog on back, the three order tabs with their paged
 * lists, each tab's detail screen, and appraising a worker, ending on the worker's page. Each test
 * opens the screen through main() and reaches a tab through list(), which selects the tab and
 * waits for its first page. rows(), row() and footer() all assume the adapter's last item is the
 * load-more footer, not an order. Cancelling and appraising change server data, so later steps in
 * a test expect the lists as earlier steps left them.
 */
package com.rallelor.xjdhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.rallelor.xjdhs.activity.AppraiseInsertActivity;
import com.rallelor.xjdhs.activity.MainActivity;
import com.rallelor.xjdhs.activity.OrderInfo1Activity;
import com.rallelor.xjdhs.activity.OrderInfo2Activity;
import com.rallelor.xjdhs.activity.OrderInfo3Activity;
import com.rallelor.xjdhs.activity.WorkerInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen, the three install-order tabs, order details and appraising a worker. */
public class MainScreenTest extends AppTest {

    /**
     * logIn() runs before open() because the header and the tabs show the logged-in dealer's data.
     * Touch mode is set first so the screen starts under finger input rather than focus
     * navigation.
     */
    private static MainActivity main() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        logIn();
        return open(MainActivity.class);
    }

    /** The tab's list once its first page is in. */
    private static ListView list(Activity main, int tab, int id) {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(tab).select();
        // The tab's list view may not exist right after select(), so it is looked up only once it
        // appears. Waiting for more than one adapter item means at least one order has arrived
        // besides the footer.
        waitFor(() -> main.findViewById(id) != null);
        ListView list = (ListView) main.findViewById(id);
        waitFor(() -> list.getAdapter().getCount() > 1);
        return list;
    }

    /**
     * The adapter's last item is the load-more footer, so orders number the count less one. For
     * example, a first page of 8 orders gives 9 items, and rows() returns 8.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - 1;
    }

    /**
     * Passing no recycled view makes the adapter inflate a new row from its current data on every
     * call. A row fetched before a reload therefore keeps its old contents.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The footer sits at position rows(list), one past the last order: position 8 when 8 orders
     * are shown.
     */
    private static TextView footer(ListView list) {
        return (TextView) row(list, rows(list)).findViewById(R.id.footer_view_load);
    }

    /** Taps a row; the screen it starts. */
    private static Intent tap(ListView list, int position) {
        // The position doubles as the item id. nextStarted() then yields the intent that the
        // list's item listener fired.
        list.performItemClick(row(list, position), position, position);
        return nextStarted();
    }

    /** The visibility of the project-order button in the order-type popup that the "+" menu's item opens. */
    private static int projectButton(MainActivity main, int item) {
        // clickMenuItem returns whether the item was found and handled, so the assertion also
        // proves the "+" item exists.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_add));
        chooseItem(item);
        // The popup is taken from Robolectric's record of the last one shown. Dismissing it lets
        // the next call's popup be the latest, and its content view can still be read afterwards.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.dismiss();
        return popup.getContentView().findViewById(R.id.select_order_project).getVisibility();
    }

    @Test
    public void mainScreen() {
        MainActivity main = main();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("张三", text(header, R.id.navigation_header_name));
        assertEquals("满意度：90%", text(header, R.id.menu_degree));
        // The 0.01 delta absorbs float rounding in the bar's rating.
        assertEquals(4.5f, ((RatingBar) header.findViewById(R.id.menu_rb)).getRating(), 0.01);
        // "+": quick order offers the project order, worker order does not (the drawer items, the popup's
        // buttons and "contact workers" are where the other tests start)
        assertEquals(View.VISIBLE, projectButton(main, 0));
        assertEquals(View.GONE, projectButton(main, 1));

        // back asks first; letting the key go ends nothing by itself
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals("确认退出么？", dialogMessage());
        // The negative button closes the dialog and leaves the activity running. Waiting until the
        // dialog is hidden keeps the next back press from meeting the old one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(main.isFinishing());
        // This time only the key-down is sent, which is enough to open the dialog again;
        // positive() confirms, and the activity then finishes.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        positive();
        waitFor(main::isFinishing);
    }

    @Test
    public void tabs() throws Exception {
        MainActivity main = main();
        // tab 1: statuses 0 and 1 (10 seed orders), newest first, 8 a page
        ListView list1 = list(main, 0, R.id.order1_lstv);
        // Ten orders fit on two pages of 8, so the first page shows 8 and the footer offers more.
        assertEquals(8, rows(list1));
        // Newest first means row 0 is the newest status-0 or status-1 seed order.
        assertEquals("刘先生 待接单", text(row(list1, 0), R.id.order1_item_user) + " " + text(row(list1, 0), R.id.order1_item_status));
        assertEquals("正在审核(未付款)", text(row(list1, 4), R.id.order1_item_status));
        assertEquals("点击加载更多", footer(list1).getText().toString());
        // Page two holds the remaining 2 orders, so the list grows to 8 + 2 = 10 and the footer
        // switches to its all-loaded text.
        footer(list1).performClick();
        waitFor(() -> rows(list1) == 10);
        assertEquals("已加载完了", footer(list1).getText().toString());
        // Pull-to-refresh reloads only the first page, dropping page two, so the count falls back
        // to 8.
        pull(main, R.id.order1_swipe);
        waitFor(() -> rows(list1) == 8);

        // Once cancelling row 0 is confirmed, the list reloads and the next order moves up to row
        // 0. Nine orders remain, so loading page two now adds 1 row.
        row(list1, 0).findViewById(R.id.order1_item_cancel).performClick();
        assertEquals("是否取消该订单", dialogMessage());
        positive();
        waitForToast("取消成功");
        waitFor(() -> "陈女士".equals(text(row(list1, 0), R.id.order1_item_user)));
        footer(list1).performClick();
        waitFor(() -> rows(list1) == 9);

        // tab 2: statuses 2 and 3; tab 3: status 4, appraisal offered where there is no note yet
        assertEquals(4, rows(list(main, 1, R.id.order2_lstv)));
        ListView list3 = list(main, 2, R.id.order3_lstv);
        assertEquals(3, rows(list3));
        // the footer row is no order: the list takes no tap on it as a row's
        assertFalse(list3.getAdapter().isEnabled(rows(list3)));
        // Row 0 has no note yet, so its appraise button shows; row 2 already has one and hides it.
        assertEquals(View.VISIBLE, row(list3, 0).findViewById(R.id.order3_item_appraise).getVisibility());
        assertEquals(View.GONE, row(list3, 2).findViewById(R.id.order3_item_appraise).getVisibility());
    }

    @Test
    public void orderDetails() throws Exception {
        MainActivity main = main();
        ListView list1 = list(main, 0, R.id.order1_lstv);
        // Tapping row 0 of tab 1 starts the detail screen for its newest order.
        OrderInfo1Activity info1 = open(OrderInfo1Activity.class, tap(list1, 0));
        waitFor(() -> "刘先生".equals(text(info1, R.id.order_info1_user_name)));
        // Joining three fields with spaces lets one assertion cover order id, install price and
        // door count.
        assertEquals("xjdh20010 ¥1200 (6个)", text(info1, R.id.order_info1_order_id) + " "
                + text(info1, R.id.order_info1_install_price) + " " + text(info1, R.id.order_info1_install_number));
        // Cancelling on the detail screen finishes it. The main list is then pulled to refresh,
        // after which the next order heads tab 1.
        click(info1, R.id.order_info1_cancel);
        waitForToast("取消成功");
        assertTrue(info1.isFinishing());
        pull(main, R.id.order1_swipe);
        waitFor(() -> "陈女士".equals(text(row(list1, 0), R.id.order1_item_user)));

        // Each tab's rows open their own detail activity class: tab 2 opens OrderInfo2Activity,
        // and tab 3 opens OrderInfo3Activity.
        OrderInfo2Activity info2 = open(OrderInfo2Activity.class, tap(list(main, 1, R.id.order2_lstv), 0));
        waitFor(() -> "赵师傅".equals(text(info2, R.id.order_info2_worker_name)));
        assertEquals("正在进行", text(info2, R.id.order_info2_status));

        OrderInfo3Activity info3 = open(OrderInfo3Activity.class, tap(list(main, 2, R.id.order3_lstv), 0));
        waitFor(() -> "李师傅".equals(text(info3, R.id.order_info3_worker_name)));
        click(info3, R.id.order_info3_appraise);
        // The worker id and the order id travel to the appraisal screen as string extras.
        Intent appraise = nextStarted(AppraiseInsertActivity.class);
        assertEquals("60004 20017", appraise.getStringExtra("id") + " " + appraise.getStringExtra("orderId"));
    }

    /** Also the worker's page (reached from order details only): the worker and the notes, 8 a page. */
    @Test
    public void appraiseWorker() throws Exception {
        MainActivity main = main();
        ListView list3 = list(main, 2, R.id.order3_lstv);
        // The row's own appraise button starts the appraisal screen directly, without the detail
        // screen.
        row(list3, 1).findViewById(R.id.order3_item_appraise).performClick();
        AppraiseInsertActivity appraise = open(AppraiseInsertActivity.class, nextStarted());
        // Submit checks the rating before the content. With neither set, the rating prompt shows;
        // with a rating of 4 but no text, the content prompt shows.
        click(appraise, R.id.appraise_insert_submit);
        assertEquals("请评分", toast());
        ((RatingBar) appraise.findViewById(R.id.appraise_insert_rb)).setRating(4);
        click(appraise, R.id.appraise_insert_submit);
        assertEquals("请输入评价内容", toast());
        type(appraise, R.id.appraise_insert_content, "门装得很好");
        click(appraise, R.id.appraise_insert_submit);
        // A saved appraisal toasts and finishes the screen.
        waitForToast("评论成功");
        assertTrue(appraise.isFinishing());

        // the order shows as appraised with the dealers' mean score (100, 90, 80); the worker's page lists the note first
        pull(main, R.id.order3_swipe);
        // After the refresh, row 1 has a note, so its appraise button is gone.
        waitFor(() -> row(list3, 1).findViewById(R.id.order3_item_appraise).getVisibility() == View.GONE);
        OrderInfo3Activity info3 = open(OrderInfo3Activity.class, tap(list3, 1));
        // The score is the mean of the dealers' scores: (100 + 90 + 80) / 3 = 90.
        waitFor(() -> "90".equals(text(info3, R.id.order_info3_worker_number)));
        assertEquals(View.GONE, info3.findViewById(R.id.order_info3_appraise).getVisibility());
        // The worker's page opens from the detail screen's user-info area.
        click(info3, R.id.order_info3_user_info);
        WorkerInfoActivity worker = open(WorkerInfoActivity.class, nextStarted());
        assertEquals("赵师傅 性别：男", text(worker, R.id.worker_info_name) + " " + text(worker, R.id.worker_info_sex));
        int notes = R.id.worker_info_appraise_lstv;
        // The first page of notes holds 8, and the note just written heads it.
        waitFor(() -> rows(worker, notes) == 8);
        assertEquals("张三 门装得很好", cell(worker, notes, 0, R.id.appraise_item_name) + " "
                + cell(worker, notes, 0, R.id.appraise_item_content));
        loadMoreFailsThenServerBack(worker);
        // After the failed load, tapping the footer asks for page two again.
        click(worker, R.id.footer_view_load);
        // the server is back with its start-up data: the seed's two further notes
        waitFor(() -> rows(worker, notes) == 10);
        // The notes list's all-loaded text differs from tab 1's by one character (已经 against 已).
        assertEquals("已经加载完了", text(worker, R.id.footer_view_load));
    }
}
