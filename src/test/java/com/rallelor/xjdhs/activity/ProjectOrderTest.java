/*
 * Tests project orders: list statuses and paging, publishing with an offline prepayment,
 * instalment amounts, refusal of an uncovered city, an offline progress payment and an appraisal.
 * chooseCity drives OrderCityActivity and hands its result back to the form. details opens the
 * list, checks a row's status, taps it and waits until the info screen has loaded. post and
 * pickDate come from ServiceOrderTest.
 */
package com.rallelor.xjdhs.activity;

import static com.rallelor.xjdhs.activity.ServiceOrderTest.pickDate;
import static com.rallelor.xjdhs.activity.ServiceOrderTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;

import com.rallelor.xjdhs.AppTest;
import com.rallelor.xjdhs.R;

import org.junit.Test;

/** Project orders. */
public class ProjectOrderTest extends AppTest {

    @Test
    public void listShowsStatusNamesPagesAndOpensDetails() throws Exception {
        logIn();
        for (int i = 1; i <= 3; i++) {
            // Three orders are inserted straight through the server action, so the newest three
            // rows are unpaid and 工程3, the last one, is at row 0.
            post("/cooperation/service/servlet.jspx", "action", "#insertOrder2", "dealerId", DEALER_ID, "fee2Id", "1",
                    "type", "1", "number", "2", "name", "工程" + i, "method", "1", "pay1Type", "2");
        }
        OrderProjectActivity list = fromDrawer(R.id.nav_order_project, OrderProjectActivity.class);
        pages(list, R.id.order_project_lstv, R.id.order_project_swipe, 9);
        StringBuilder statuses = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            statuses.append(cell(list, R.id.order_project_lstv, i, R.id.order_project_item_status)).append(' ');
        }
        // The three new unpaid orders come first, then five rows with other statuses.
        assertEquals("未付款 未付款 未付款 已评价 待评价 待付尾款 待付进度款 待分配 ", statuses.toString());
        assertEquals("工程3", cell(list, R.id.order_project_lstv, 0, R.id.order_project_item_name));
        ((ListView) list.findViewById(R.id.order_project_lstv)).performItemClick(null, 4, 4);
        assertEquals("30005", nextStarted().getStringExtra("orderId"));
    }

    @Test
    public void publishWithOfflinePrepayment() {
        logIn();
        OrderAddProjectActivity add = fromPopup(R.id.select_order_project, OrderAddProjectActivity.class);
        fillForm(add);
        // 10 pieces at 300 make 3000: the first instalment is 20% (600) and the last is 30% (900).
        assertEquals("¥600.0", text(add, R.id.order_add_project_pay1));
        assertEquals("¥900.0", text(add, R.id.order_add_project_pay3));
        click(add, R.id.order_add_project_submit);
        chooseItem(0);
        // confirmDialog is read straight from the activity once the offline choice has shown it.
        waitFor(() -> add.confirmDialog != null && add.confirmDialog.isShowing());
        add.confirmDialog.findViewById(R.id.order_check_confirm).performClick();
        assertTrue(add.isFinishing());

        // the offline prepayment waits for the back office's confirmation
        OrderProjectInfoActivity info = details(0, "未付款");
        // The details repeat the total and piece count, and the prepayment type stays empty until
        // it is confirmed.
        assertEquals("安装价格：¥3000(10个)", text(info, R.id.order_project_info_order_price));
        assertEquals("交付方式：分批交付", text(info, R.id.order_project_info_pay_type));
        assertEquals("", text(info, R.id.order_project_info_pay1_type));
    }

    @Test
    public void instalmentsAreExactShares() {
        logIn();
        OrderAddProjectActivity add = open(OrderAddProjectActivity.class);
        chooseCity(add, "广州");
        waitFor(() -> text(add, R.id.order_add_project_city).equals("广州"));
        click(add, R.id.order_add_project_type_ll);
        // Item 3 with one piece in 广州 totals ¥81.
        chooseItem(3);
        type(add, R.id.order_add_project_number, "1");
        // 20%, 50% and 30% of ¥81, to the cent
        assertEquals("¥16.2 ¥40.5 ¥24.3", text(add, R.id.order_add_project_pay1) + " "
                + text(add, R.id.order_add_project_pay2) + " " + text(add, R.id.order_add_project_pay3));
    }

    @Test
    public void publishRefusesUncoveredCity() {
        logIn();
        OrderAddProjectActivity add = open(OrderAddProjectActivity.class);
        chooseCity(add, "拉萨");
        waitForToast("该地区没有覆盖，请重新选择地区");
        // The refused city leaves the field empty.
        assertEquals("", text(add, R.id.order_add_project_city));
        type(add, R.id.order_add_project_number, "3");
        type(add, R.id.order_add_project_name, "拉萨项目");
        click(add, R.id.order_add_project_type_ll);
        chooseItem(0);
        pickDate(add, R.id.order_add_project_install_time_ll);
        click(add, R.id.order_add_project_submit);
        // Every other field is filled, so the missing city is what blocks the submit.
        assertEquals("请选择安装地区", toast());
    }

    @Test
    public void detailsPayNextInstalmentOffline() {
        logIn();
        // details asserts the row's status first, so a shifted list fails before anything is
        // tapped.
        OrderProjectInfoActivity info = details(3, "待付进度款");
        assertEquals("工人姓名：李师傅", text(info, R.id.order_project_info_worker_name));
        assertEquals("预付款：已付1200.0(支付宝付款)", text(info, R.id.order_project_info_pay1_type));
        assertEquals("支付进度款", text(info, R.id.order_project_info_order_submit));
        click(info, R.id.order_project_info_order_submit);
        chooseItem(0);
        // The offline choice is only recorded; the reloaded details still offer the progress
        // payment with no type set.
        waitForToast("选择成功，等待后台确认...");

        OrderProjectInfoActivity reloaded = details(3, "待付进度款");
        assertEquals("支付进度款", text(reloaded, R.id.order_project_info_order_submit));
        assertEquals("", text(reloaded, R.id.order_project_info_pay2_type));
    }

    @Test
    public void appraiseFinishedOrder() {
        logIn();
        OrderProjectInfoActivity info = details(1, "待评价");
        click(info, R.id.order_project_info_order_submit);
        // On an order awaiting appraisal, the submit closes the details and starts the appraisal
        // screen.
        assertTrue(info.isFinishing());
        OrderProjectAppraiseActivity appraise = open(OrderProjectAppraiseActivity.class, nextStarted());
        click(appraise, R.id.order_project_appraise_submit);
        // Ratings are checked before the content.
        assertEquals("请对工人素质评分", toast());
        for (int id : new int[]{R.id.order_project_appraise_rb1, R.id.order_project_appraise_rb2,
                R.id.order_project_appraise_rb3, R.id.order_project_appraise_rb4}) {
            ((RatingBar) appraise.findViewById(id)).setRating(4);
        }
        click(appraise, R.id.order_project_appraise_submit);
        assertEquals("请输入评价内容", toast());
        type(appraise, R.id.order_project_appraise_content, "按期完工，质量好");
        click(appraise, R.id.order_project_appraise_submit);
        waitForToast("感谢您的评价");
        assertTrue(appraise.isFinishing());
        // After the appraisal, row 1 is marked 已评价 and its button reads 已完成.
        assertEquals("已完成", text(details(1, "已评价"), R.id.order_project_info_order_submit));
    }

    // ---- helpers

    /** City 深圳 (fee 300 for type 1), type 防盗门, 10 pieces, name, date and 分批交付. */
    private static void fillForm(OrderAddProjectActivity add) {
        chooseCity(add, "深圳");
        waitFor(() -> text(add, R.id.order_add_project_city).equals("深圳"));
        type(add, R.id.order_add_project_name, "新城花园");
        click(add, R.id.order_add_project_type_ll);
        chooseItem(0);
        type(add, R.id.order_add_project_number, "10");
        pickDate(add, R.id.order_add_project_install_time_ll);
        add.findViewById(R.id.order_add_project_money_type_2).performClick();
    }

    /** Taps the city field, then the city in OrderCityActivity's list, and hands its result back. */
    private static void chooseCity(OrderAddProjectActivity add, String city) {
        click(add, R.id.order_add_project_city_ll);
        Intent intent = nextStarted(OrderCityActivity.class);
        OrderCityActivity cities = open(OrderCityActivity.class, intent);
        ListView listView = cities.findViewById(R.id.order_city_lstv);
        // The city list loads asynchronously, so the helper waits for all six entries.
        waitFor(() -> cities.cityAdapter.getCount() == 6);
        for (int i = 0; i < 6; i++) {
            if (cell(cities, R.id.order_city_lstv, i, R.id.order_city_item_name).equals(city)) {
                // Tapping a matching city sets the screen's result, which the assertion below
                // expects to finish it.
                listView.performItemClick(null, i, i);
            }
        }
        assertTrue(cities.isFinishing());
        // The city screen's result is handed to the form together with the original request
        // intent.
        shadowOf(add).receiveResult(intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
    }

    /** Opens the list, checks the row's status name and taps it. */
    private static OrderProjectInfoActivity details(int position, String status) {
        OrderProjectActivity list = open(OrderProjectActivity.class);
        ListView listView = list.findViewById(R.id.order_project_lstv);
        // Waits until the list holds enough rows for the requested position.
        waitFor(() -> list.adapter.getCount() > position);
        assertEquals(status, cell(list, R.id.order_project_lstv, position, R.id.order_project_item_status));
        listView.performItemClick(null, position, position);
        OrderProjectInfoActivity info = open(OrderProjectInfoActivity.class, nextStarted());
        // orderInfo is set once the details have loaded, so callers can read the fields right
        // away.
        waitFor(() -> info.orderInfo != null);
        return info;
    }
}
