package com.rallelor.xjdhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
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

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 9: the main screen, the three install-order tabs, order details and appraising a worker. */
public class MainScreenTest extends AppTest {

    private static MainActivity main() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        logIn();
        return open(MainActivity.class);
    }

    /** The tab's list once its first page is in. */
    private static ListView list(Activity main, int tab, int id) {
        ((TabLayout) main.findViewById(R.id.main_tabLayout)).getTabAt(tab).select();
        waitFor(() -> main.findViewById(id) != null);
        ListView list = (ListView) main.findViewById(id);
        waitFor(() -> list.getAdapter().getCount() > 1);
        return list;
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - 1;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static TextView footer(ListView list) {
        return (TextView) row(list, rows(list)).findViewById(R.id.footer_view_load);
    }

    /** Taps a row; the screen it starts. */
    private static Intent tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        return nextStarted();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Pull to refresh: what the layout calls once the finger lets go (its release animation does not run here). */
    private static void pull(Activity main, int id) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(id))).onRefresh();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void mainScreen() {
        MainActivity main = main();
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        assertEquals("张三", text(header, R.id.navigation_header_name));
        assertEquals("满意度：90%", text(header, R.id.menu_degree));
        assertEquals(4.5f, ((RatingBar) header.findViewById(R.id.menu_rb)).getRating(), 0.01);
        int[] items = {R.id.nav_user, R.id.nav_order_project, R.id.nav_order_service, R.id.nav_money,
                R.id.nav_appraise, R.id.nav_message, R.id.nav_setting};
        String[] screens = {"UserInfoActivity", "OrderProjectActivity", "OrderServiceActivity", "MoneyActivity",
                "AppraiseActivity", "MessageActivity", "SettingActivity"};
        for (int i = 0; i < items.length; i++) {
            assertTrue(nav.getMenu().performIdentifierAction(items[i], 0));
            assertEquals(screens[i], screen(nextStarted()));
        }

        // "+": contact workers; worker order (no project button); quick order
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_add));
        shadowOf(dialog()).clickOnItem(2);
        assertEquals("WorkerListActivity", screen(nextStarted()));
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_add));
        shadowOf(dialog()).clickOnItem(1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.select_order_project).getVisibility());
        popup.dismiss();
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_add));
        shadowOf(dialog()).clickOnItem(0);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.select_order_project).getVisibility());
        popup.getContentView().findViewById(R.id.select_order_normal).performClick();
        Intent add = nextStarted();
        assertEquals("OrderAddActivity", screen(add));
        assertEquals(2, add.getIntExtra("mode", 0));

        // back asks first
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确认退出么？", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog().isShowing());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
    }

    @Test
    public void tabs() throws Exception {
        MainActivity main = main();
        // tab 1: statuses 0 and 1 (10 seed orders), newest first, 8 a page
        ListView list1 = list(main, 0, R.id.order1_lstv);
        assertEquals(8, rows(list1));
        assertEquals("刘先生 待接单", text(row(list1, 0), R.id.order1_item_user) + " " + text(row(list1, 0), R.id.order1_item_status));
        assertEquals("正在审核(未付款)", text(row(list1, 4), R.id.order1_item_status));
        assertEquals("点击加载更多", footer(list1).getText().toString());
        footer(list1).performClick();
        waitFor(() -> rows(list1) == 10);
        assertEquals("已加载完了", footer(list1).getText().toString());
        pull(main, R.id.order1_swipe);
        waitFor(() -> rows(list1) == 8);

        row(list1, 0).findViewById(R.id.order1_item_cancel).performClick();
        assertEquals("是否取消该订单", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("取消成功");
        waitFor(() -> "陈女士".equals(text(row(list1, 0), R.id.order1_item_user)));
        footer(list1).performClick();
        waitFor(() -> rows(list1) == 9);

        // tab 2: statuses 2 and 3; tab 3: status 4, appraisal offered where there is no note yet
        assertEquals(4, rows(list(main, 1, R.id.order2_lstv)));
        ListView list3 = list(main, 2, R.id.order3_lstv);
        assertEquals(3, rows(list3));
        assertEquals(View.VISIBLE, row(list3, 0).findViewById(R.id.order3_item_appraise).getVisibility());
        assertEquals(View.GONE, row(list3, 2).findViewById(R.id.order3_item_appraise).getVisibility());
    }

    @Test
    public void orderDetails() throws Exception {
        MainActivity main = main();
        ListView list1 = list(main, 0, R.id.order1_lstv);
        tap(list1, 4); // unpaid, offline pay type: no details
        assertEquals("请线下付款", toast());
        OrderInfo1Activity info1 = open(OrderInfo1Activity.class, tap(list1, 0));
        waitFor(() -> "刘先生".equals(text(info1, R.id.order_info1_user_name)));
        assertEquals("xjdh20010 ¥1200 (6个)", text(info1, R.id.order_info1_order_id) + " "
                + text(info1, R.id.order_info1_install_price) + " " + text(info1, R.id.order_info1_install_number));
        click(info1, R.id.order_info1_cancel);
        waitForToast("取消成功");
        assertTrue(info1.isFinishing());
        pull(main, R.id.order1_swipe);
        waitFor(() -> "陈女士".equals(text(row(list1, 0), R.id.order1_item_user)));

        OrderInfo2Activity info2 = open(OrderInfo2Activity.class, tap(list(main, 1, R.id.order2_lstv), 0));
        waitFor(() -> "赵师傅".equals(text(info2, R.id.order_info2_worker_name)));
        assertEquals("正在进行", text(info2, R.id.order_info2_status));

        OrderInfo3Activity info3 = open(OrderInfo3Activity.class, tap(list(main, 2, R.id.order3_lstv), 0));
        waitFor(() -> "李师傅".equals(text(info3, R.id.order_info3_worker_name)));
        click(info3, R.id.order_info3_appraise);
        Intent appraise = nextStarted();
        assertEquals("AppraiseInsertActivity", screen(appraise));
        assertEquals("60004 20017", appraise.getStringExtra("id") + " " + appraise.getStringExtra("orderId"));
    }

    @Test
    public void appraiseWorker() throws Exception {
        MainActivity main = main();
        ListView list3 = list(main, 2, R.id.order3_lstv);
        row(list3, 0).findViewById(R.id.order3_item_appraise).performClick();
        AppraiseInsertActivity appraise = open(AppraiseInsertActivity.class, nextStarted());
        click(appraise, R.id.appraise_insert_submit);
        assertEquals("请评分", toast());
        ((RatingBar) appraise.findViewById(R.id.appraise_insert_rb)).setRating(4);
        click(appraise, R.id.appraise_insert_submit);
        assertEquals("请输入评价内容", toast());
        type(appraise, R.id.appraise_insert_content, "门装得很好");
        click(appraise, R.id.appraise_insert_submit);
        waitForToast("评论成功");
        assertTrue(appraise.isFinishing());

        // the order shows as appraised; the worker's page lists the note
        pull(main, R.id.order3_swipe);
        waitFor(() -> row(list3, 0).findViewById(R.id.order3_item_appraise).getVisibility() == View.GONE);
        OrderInfo3Activity info3 = open(OrderInfo3Activity.class, tap(list3, 0));
        waitFor(() -> "80".equals(text(info3, R.id.order_info3_worker_number)));
        assertEquals(View.GONE, info3.findViewById(R.id.order_info3_appraise).getVisibility());
        click(info3, R.id.order_info3_user_info);
        WorkerInfoActivity worker = open(WorkerInfoActivity.class, nextStarted());
        assertEquals("李师傅", text(worker, R.id.worker_info_name));
        ListView notes = (ListView) worker.findViewById(R.id.worker_info_appraise_lstv);
        waitFor(() -> rows(notes) == 1);
        assertEquals("张三 门装得很好", text(row(notes, 0), R.id.appraise_item_name) + " "
                + text(row(notes, 0), R.id.appraise_item_content));
    }
}
