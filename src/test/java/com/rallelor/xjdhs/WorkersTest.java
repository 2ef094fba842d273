/*
 * Checks three paged lists: the worker list opened from the main menu's add action, the dealer's
 * appraisals, and messages. Each list goes through the shared pages helper with its list view, its
 * swipe layout and 10. The worker test also makes load-more fail and recover, then taps a worker
 * to confirm a phone call.
 */
package com.rallelor.xjdhs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.rallelor.xjdhs.activity.AppraiseActivity;
import com.rallelor.xjdhs.activity.MainActivity;
import com.rallelor.xjdhs.activity.MessageActivity;
import com.rallelor.xjdhs.activity.WorkerListActivity;

import org.junit.Test;

/** Workers, the dealer's appraisals, messages (the worker's page: MainScreenTest.appraiseWorker). */
public class WorkersTest extends AppTest {

    @Test
    public void workersArePagedAndCalled() throws Exception {
        logIn();
        MainActivity main = open(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_add);
        // Item 2 of the add menu opens the worker list.
        chooseItem(2);
        WorkerListActivity list = open(WorkerListActivity.class, nextStarted(WorkerListActivity.class));
        pages(list, R.id.worker_list_lstv, R.id.worker_list_swipe, 10);
        loadMoreFailsThenServerBack(list);
        // Once the server is back, a tap on the footer reloads and the list shows 10 rows.
        click(list, R.id.footer_view_load);
        waitFor(() -> rows(list, R.id.worker_list_lstv) == 10);
        assertEquals("姓名：赵师傅", cell(list, R.id.worker_list_lstv, 0, R.id.worker_list_item_name));

        ((ListView) list.findViewById(R.id.worker_list_lstv)).performItemClick(null, 1, 1);
        assertEquals("是否拨打钱师傅的电话？", dialogMessage());
        positive();
        // Confirming starts a call intent with the worker's number as a tel: URI.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000002", call.getDataString());
    }

    @Test
    public void appraisalsAboutTheDealer() throws Exception {
        logIn();
        Activity appraisals = fromDrawer(R.id.nav_appraise, AppraiseActivity.class);
        pages(appraisals, R.id.appraise_lstv, R.id.appraise_swipe, 10);
        // newest first: a user's note (no worker_name), then a worker's
        assertEquals("用", cell(appraisals, R.id.appraise_lstv, 0, R.id.appraise_item_type));
        assertEquals("刘女士", cell(appraisals, R.id.appraise_lstv, 0, R.id.appraise_item_name));
        assertEquals("工", cell(appraisals, R.id.appraise_lstv, 1, R.id.appraise_item_type));
    }

    @Test
    public void messagesNewestFirst() throws Exception {
        logIn();
        Activity messages = fromDrawer(R.id.nav_message, MessageActivity.class);
        pages(messages, R.id.message_lstv, R.id.message_swipe, 10);
        assertEquals("您的评价已提交", cell(messages, R.id.message_lstv, 0, R.id.message_item_content));
        assertEquals("评价消息", cell(messages, R.id.message_lstv, 0, R.id.message_item_title));
    }
}
