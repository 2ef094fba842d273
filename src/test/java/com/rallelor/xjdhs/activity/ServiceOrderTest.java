/*
 * Drives the repair-order screens under Robolectric against the server at MyApplication.SERVER,
 * covering paging and refresh, publishing with photos, field checks, details with a photo banner
 * and completion, and an order the server lacks. Each test logs in, then opens screens and waits
 * on their asynchronous loads with helpers inherited from AppTest. The counts assume the server
 * starts each test with four service orders: 4 + 5 posted gives 9 rows, and 4 + 1 published gives
 * 5. pickDate and post are static so ProjectOrderTest can reuse them.
 */
package com.rallelor.xjdhs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallelor.xjdhs.AppTest;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.view.BannerImageView;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Repair service orders. */
public class ServiceOrderTest extends AppTest {

    @Test
    public void listPagesRefreshesAndOpensDetails() throws Exception {
        logIn();
        // Seeds rows through the app's own request protocol rather than the UI, so that the list
        // has more rows than fit on one page.
        for (int i = 1; i <= 5; i++) {
            post("/cooperation/service/servlet.jspx", "action", "#insertOrder3", "dealerId", DEALER_ID, "name", "维修" + i,
                    "price", "10", "date", "2025-5-1", "address", "南山", "mode", "2", "picture", "");
        }
        OrderServiceActivity list = fromDrawer(R.id.nav_order_service, OrderServiceActivity.class);
        // 9 is the expected total of rows: the 4 the server starts with plus the 5 just posted.
        pages(list, R.id.order_service_lstv, R.id.order_service_swipe, 9);
        // The last order posted comes first, so the list runs newest first, and a new order starts
        // in the pending status.
        assertEquals("维修5", cell(list, R.id.order_service_lstv, 0, R.id.order_service_item_name));
        assertEquals("待审核", cell(list, R.id.order_service_lstv, 0, R.id.order_service_item_status));
        ((ListView) list.findViewById(R.id.order_service_lstv)).performItemClick(null, 5, 5);
        // Clicking row 5 starts the details screen with that row's orderId extra, and the expected
        // id is the one the server gives that row.
        assertEquals("40004", nextStarted().getStringExtra("orderId"));
    }

    @Test
    public void publishUploadsPhotosAndListsTheOrderFirst() throws Exception {
        logIn();
        OrderAddServiceActivity add = fromPopup(R.id.select_order_service, OrderAddServiceActivity.class);
        type(add, R.id.order_add_service_name, "卫生间门维修");
        type(add, R.id.order_add_service_price, "120");
        type(add, R.id.order_add_service_address, "广东省深圳市南山区科技园");
        pickDate(add, R.id.order_add_service_install_time);

        GridView grid = add.findViewById(R.id.order_add_service_gridview);
        // With no photos, position 0 is the add slot; tapping it opens the image selector, capped
        // at five.
        grid.performItemClick(null, 0, 0);
        Intent picker = nextStarted(MultiImageSelectorActivity.class);
        assertEquals(5, picker.getIntExtra("max_select_count", 0));
        ArrayList<String> picked = new ArrayList<>();
        // Each file's content names it, so the served URLs can later be checked against the exact
        // bytes uploaded.
        for (String name : new String[]{"a.png", "b.png", "c.png", "d.png", "e.png"}) {
            File file = new File(add.getCacheDir(), name);
            Files.write(file.toPath(), ("photo " + name).getBytes("UTF-8"));
            picked.add(file.getPath());
        }
        // Returning five paths fills all five cells, so the grid shows no add slot.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        assertEquals(5, grid.getAdapter().getCount());
        // Long-pressing position 1 (b.png) and confirming removes it, leaving a, c, d, e and
        // freeing the fifth cell.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        positive();
        // a full grid gets its add slot back under the numeric id the code names
        assertEquals("drawable://" + R.mipmap.ic_photo, grid.getAdapter().getItem(4));

        click(add, R.id.order_add_service_submit);
        waitForToast("发布成功");
        assertTrue(add.isFinishing());

        // 4 starting orders plus the one published give 5 rows, with the new order first.
        OrderServiceActivity list = open(OrderServiceActivity.class);
        waitFor(() -> list.adapter.getCount() == 5);
        Map<?, ?> first = (Map<?, ?>) list.adapter.getItem(0);
        assertEquals("卫生间门维修", first.get("order3_name"));
        // pickDate chose 2025-06-01; the server returns the date without leading zeros.
        assertEquals("2025-6-1", first.get("order3_date"));
        // The picture field lists the uploaded URLs comma-separated in grid order a, c, d, e, so
        // index 1 is c.png now that b.png is gone.
        String[] urls = first.get("picture").toString().split(",");
        assertEquals(4, urls.length);
        assertEquals("photo a.png", new String(new URL(urls[0]).openStream().readAllBytes(), "UTF-8"));
        assertEquals("photo c.png", new String(new URL(urls[1]).openStream().readAllBytes(), "UTF-8"));
    }

    @Test
    public void publishRefusesEmptyRequiredFields() {
        logIn();
        OrderAddServiceActivity add = open(OrderAddServiceActivity.class);
        int[] fields = {R.id.order_add_service_name, R.id.order_add_service_price, R.id.order_add_service_address};
        String[] messages = {"名称不能为空", "预估维修价格不能为空", "维修地址不能为空", "请选择预计维修日期"};
        // Each pass submits, checks the message for the first empty field, then fills that field
        // with "1"; after the three text fields only the date is left, which gives the fourth
        // message.
        for (int i = 0; i < messages.length; i++) {
            click(add, R.id.order_add_service_submit);
            assertEquals(messages[i], toast());
            if (i < fields.length) type(add, fields[i], "1");
        }
        // No submit got past the checks, so the screen stays open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void detailsShowPhotosAndCompleteTheOrder() {
        logIn();
        OrderServiceActivity list = open(OrderServiceActivity.class);
        waitFor(() -> list.adapter.getCount() == 4);
        ((ListView) list.findViewById(R.id.order_service_lstv)).performItemClick(null, 1, 1);
        OrderServiceInfoActivity info = open(OrderServiceInfoActivity.class, nextStarted());
        // Waiting for this button text waits until the order has loaded and can still be
        // completed.
        waitFor(() -> text(info, R.id.order_service_info_order_submit).equals("完成订单"));
        assertEquals("合页更换", text(info, R.id.order_service_info_order_name));
        assertEquals("预计价格：¥60", text(info, R.id.order_service_info_order_price));
        assertEquals("工人姓名：周师傅", text(info, R.id.order_service_info_worker_name));
        ViewPager banner = (ViewPager) info.cycleViewPager.getView();
        assertEquals(4, banner.getAdapter().getCount());
        // The ViewPager creates its page views only after layout, so this waits until there is a
        // page to click.
        waitFor(() -> banner.getChildCount() > 0);
        assertTrue(banner.getChildAt(0).performClick());
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertTrue(((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0) instanceof BannerImageView);
        preview.dismiss();

        click(info, R.id.order_service_info_order_submit);
        // The confirmation dialog is checked before positive() accepts it.
        assertEquals("确认完成？", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
        positive();
        waitFor(() -> text(info, R.id.order_service_info_order_submit).equals("已完成"));
        assertEquals("确认订单完成", toast());
        // After the reload that follows completion, the banner still shows the order's four
        // photos.
        assertEquals(4, ((ViewPager) info.cycleViewPager.getView()).getAdapter().getCount());

        // A fresh list shows the new status, so the completion was stored on the server and not
        // only on screen.
        OrderServiceActivity again = open(OrderServiceActivity.class);
        waitFor(() -> again.adapter.getCount() == 4);
        assertEquals("已完成", cell(again, R.id.order_service_lstv, 1, R.id.order_service_item_status));
    }

    // ---- helpers (also used by ProjectOrderTest)

    /** Taps the date field and sets 2025-06-01. */
    static void pickDate(Activity activity, int field) {
        // DatePickerDialog months count from zero, so 5 is June and the field ends up as 2025-6-1.
        click(activity, field);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2025, 5, 1);
        positive();
    }

    /** A request of the app's protocol to the stand-in server, to set up more rows. */
    static void post(String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        // Parameters come as name, value pairs, with each value URL-encoded; an odd count makes
        // params[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            body.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(MyApplication.SERVER + path).openConnection();
        // setDoOutput turns the request into a POST once the body is written; any status but 200
        // fails the test at setup.
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    /** An order the server no longer has: its details screen says so and closes (service and project orders). */
    @Test
    public void detailsOfAMissingOrderClose() {
        logIn();
        // Each screen opens through an explicit Intent whose only extra is an orderId the server
        // has no order for.
        for (Class<? extends Activity> screen : new Class[]{OrderServiceInfoActivity.class, OrderProjectInfoActivity.class}) {
            Activity info = open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderId", "99999"));
            waitFor(info::isFinishing);
            // Both screens report the generic network error rather than a not-found message.
            assertEquals("网络错误，请稍后重试", toast());
        }
    }
}
