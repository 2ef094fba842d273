package com.rallelor.xjdhs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallelor.xjdhs.activity.AppraiseActivity;
import com.rallelor.xjdhs.activity.MainActivity;
import com.rallelor.xjdhs.activity.MessageActivity;
import com.rallelor.xjdhs.activity.OrderInfo3Activity;
import com.rallelor.xjdhs.activity.WorkerInfoActivity;
import com.rallelor.xjdhs.activity.WorkerListActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 14: workers, the dealer's appraisals, messages. */
public class WorkersTest extends AppTest {

    static int rows(Activity a, int list) {
        ListView lv = a.findViewById(list);
        return lv.getCount() - lv.getFooterViewsCount();
    }

    static String cell(Activity a, int list, int row, int id) {
        ListView lv = a.findViewById(list);
        return ((TextView) lv.getAdapter().getView(row, null, lv).findViewById(id)).getText().toString();
    }

    static void pull(Activity a, int id) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.findViewById(id))).onRefresh();
    }

    /** Pages of 8 with load more and pull-to-refresh, as the three list screens share them. */
    static void pages(Activity a, int list, int swipe, int total) throws Exception {
        waitFor(() -> rows(a, list) == 8 && text(a, R.id.footer_view_load).equals("点击加载更多"));
        click(a, R.id.footer_view_load);
        waitFor(() -> rows(a, list) == total);
        assertEquals(false, a.findViewById(R.id.footer_view_load).isEnabled());
        pull(a, swipe);
        waitFor(() -> rows(a, list) == 8);
    }

    static Activity fromDrawer(int item, Class<? extends Activity> screen) {
        MainActivity main = open(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    @Test
    public void workersArePagedAndCalled() throws Exception {
        logIn();
        MainActivity main = open(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_add);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        WorkerListActivity list = open(WorkerListActivity.class, nextStarted());
        pages(list, R.id.worker_list_lstv, R.id.worker_list_swipe, 10);
        assertEquals("姓名：赵师傅", cell(list, R.id.worker_list_lstv, 0, R.id.worker_list_item_name));

        ListView lv = list.findViewById(R.id.worker_list_lstv);
        lv.performItemClick(null, 1, 1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打钱师傅的电话？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000002", call.getDataString());
    }

    @Test
    public void workerInfoShowsAppraisals() {
        logIn();
        OrderInfo3Activity order = open(OrderInfo3Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderInfo3Activity.class).putExtra("id", "20015"));
        waitFor(() -> text(order, R.id.order_info3_worker_name).contains("赵师傅"));
        click(order, R.id.order_info3_user_info);
        WorkerInfoActivity info = open(WorkerInfoActivity.class, nextStarted());
        assertEquals("赵师傅", text(info, R.id.worker_info_name));
        assertEquals("性别：男", text(info, R.id.worker_info_sex));
        waitFor(() -> rows(info, R.id.worker_info_appraise_lstv) == 8);
        assertEquals("非常满意", cell(info, R.id.worker_info_appraise_lstv, 0, R.id.appraise_item_content));
        click(info, R.id.footer_view_load);
        waitFor(() -> rows(info, R.id.worker_info_appraise_lstv) == 10);
        assertEquals("已经加载完了", text(info, R.id.footer_view_load));
        // the oldest note was written by the dealer
        assertEquals("张三", cell(info, R.id.worker_info_appraise_lstv, 9, R.id.appraise_item_name));
    }

    @Test
    public void appraisalsAboutTheDealer() throws Exception {
        logIn();
        Activity a = fromDrawer(R.id.nav_appraise, AppraiseActivity.class);
        pages(a, R.id.appraise_lstv, R.id.appraise_swipe, 10);
        // newest first: a user's note (no worker_name), then a worker's
        assertEquals("用", cell(a, R.id.appraise_lstv, 0, R.id.appraise_item_type));
        assertEquals("刘女士", cell(a, R.id.appraise_lstv, 0, R.id.appraise_item_name));
        assertEquals("工", cell(a, R.id.appraise_lstv, 1, R.id.appraise_item_type));
    }

    @Test
    public void messagesNewestFirst() throws Exception {
        logIn();
        Activity a = fromDrawer(R.id.nav_message, MessageActivity.class);
        pages(a, R.id.message_lstv, R.id.message_swipe, 10);
        assertEquals("您的评价已提交", cell(a, R.id.message_lstv, 0, R.id.message_item_content));
        assertEquals("评价消息", cell(a, R.id.message_lstv, 0, R.id.message_item_title));
    }
}
