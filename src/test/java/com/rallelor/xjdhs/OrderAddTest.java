/*
 * Fills in the install-order form through its sub-screens and list dialogs. The tests check the
 * form's refusals and its price rule, and publish an order that the payment shadow answers as
 * unpaid. The form asks other screens for the addresses and the delivery method by starting them
 * for a result. ask() captures that request, and the answer() overloads return either the real
 * screen's result or an Intent built by address() or method(), so a test can skip the sub-screens.
 * The total adds doors at the city's rate, distance beyond 30 km, floors and maintenance months,
 * with the rates taken from the customer's city.
 */
package com.rallelor.xjdhs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.rallelor.xjdhs.activity.AddAddress1Activity;
import com.rallelor.xjdhs.activity.AddAddress2Activity;
import com.rallelor.xjdhs.activity.MainActivity;
import com.rallelor.xjdhs.activity.OrderAddActivity;
import com.rallelor.xjdhs.activity.OrderAddMethodActivity;
import com.rallelor.xjdhs.activity.PriceInfoActivity;

import com.rallelor.xjdhs.PaymentsTest.AlipayAnswer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Publishing an install order, its address and method screens, the price rule and its details. */
@Config(shadows = AlipayAnswer.class, instrumentedPackages = "com.alipay")
public class OrderAddTest extends AppTest {

    /** Taps the row that asks another screen for a value; the request. */
    private static Intent ask(OrderAddActivity order, int rowId) {
        click(order, rowId);
        // Only the intent is kept from the request; receiveResult later pairs the reply with its
        // request through that intent.
        return shadowOf(order).getNextStartedActivityForResult().intent;
    }

    /** Hands the other screen's answer back to the form. */
    private static void answer(OrderAddActivity order, Intent request, Activity screen) {
        // The sub-screen sets its result when it finishes on submit, so waiting for the finish
        // means the code and data are in place before they are read.
        waitFor(screen::isFinishing);
        shadowOf(order).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void answer(OrderAddActivity order, int rowId, Intent data) {
        // The row is still tapped so the form has a real request on record. The reply is then
        // RESULT_OK with the given data, and no sub-screen opens.
        shadowOf(order).receiveResult(ask(order, rowId), Activity.RESULT_OK, data);
    }

    private static Intent address(String address, String point) {
        // addressPoint is longitude then latitude, comma separated, as in 113.953520,22.546870.
        // The name and phone are the same in every answer.
        return new Intent().putExtra("address", address).putExtra("addressPoint", point)
                .putExtra("name", "李四").putExtra("phone", "13911112222");
    }

    private static Intent method(int floors) {
        // 0 floors means elevator delivery with no floor fee. A positive count means stairs at 10
        // a floor, so method(4) adds 40.
        return new Intent().putExtra("method", floors);
    }

    /** Picks an item of one of the form's list dialogs. */
    private static void pick(OrderAddActivity order, int rowId, int item) {
        click(order, rowId);
        chooseItem(item);
    }

    /** Types part of an address, takes the first suggestion and confirms. */
    private static void typeAddress(Activity screen, int inputId, String typed, String suggestion, int submitId) {
        AutoCompleteTextView input = (AutoCompleteTextView) screen.findViewById(inputId);
        input.setText(typed);
        // Suggestions arrive asynchronously after typing, so the adapter is awaited before the
        // first one is checked. The field is then set to the whole suggestion before submitting.
        waitFor(() -> input.getAdapter() != null && input.getAdapter().getCount() > 0);
        assertEquals(suggestion, input.getAdapter().getItem(0));
        input.setText(suggestion);
        click(screen, submitId);
    }

    /** The fee row of the customer's city is in (the form then offers the price details). */
    private static void feeIn(OrderAddActivity order) {
        // The price-details button turns enabled once the fee row is in, so its state tells when a
        // total can be read.
        waitFor(() -> order.findViewById(R.id.order_add_look_total_price).isEnabled());
    }

    private static String texts(Activity screen, int... ids) {
        StringBuilder s = new StringBuilder();
        // No separator comes before the first text, so two views showing 电梯配送 and 总费用￥1000 give
        // "电梯配送 总费用￥1000".
        for (int id : ids) s.append(s.length() == 0 ? "" : " ").append(((TextView) screen.findViewById(id)).getText());
        return s.toString();
    }

    private static OrderAddActivity form() {
        logIn();
        // The bare intent carries no "mode" extra, unlike the popup path in publishOrder, which
        // gives mode 2.
        return open(OrderAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderAddActivity.class));
    }

    @Test
    public void publishOrder() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // AlipayAnswer's fields are static, so paid is reset to make this test's payment answer
        // unpaid whatever ran before.
        AlipayAnswer.paid = false;
        logIn();
        OrderAddActivity order = fromPopup(R.id.select_order_normal, OrderAddActivity.class);
        assertEquals(2, order.getIntent().getIntExtra("mode", 0)); // quick order

        pick(order, R.id.order_add_order_type_ll, 0); // 防盗门
        type(order, R.id.order_add_door, "2");
        Intent request = ask(order, R.id.order_add_address1_ll);
        AddAddress1Activity address1 = open(AddAddress1Activity.class, request);
        typeAddress(address1, R.id.add_address1_address, "科技园", "深圳市南山区科技园", R.id.add_address1_submit);
        answer(order, request, address1);
        request = ask(order, R.id.order_add_address2_ll);
        AddAddress2Activity address2 = open(AddAddress2Activity.class, request);
        type(address2, R.id.add_address2_name, "李四");
        type(address2, R.id.add_address2_phone, "13911112222");
        typeAddress(address2, R.id.add_address2_address, "珠江", "广州市天河区珠江新城", R.id.add_address2_submit);
        answer(order, request, address2);
        feeIn(order);
        assertEquals("广州市天河区珠江新城 李四", texts(order, R.id.order_add_address2, R.id.order_add_name));
        request = ask(order, R.id.order_add_method_ll);
        OrderAddMethodActivity method = open(OrderAddMethodActivity.class, request);
        // The second option is stair delivery, which needs a floor count.
        method.findViewById(R.id.order_add_method_2).performClick();
        type(method, R.id.order_add_method_number, "5");
        click(method, R.id.order_add_method_submit);
        answer(order, request, method);
        assertEquals("楼梯配送(5层)", text(order, R.id.order_add_method));
        click(order, R.id.order_add_install_time_ll);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is June and the form shows 2030-06-08.
        date.updateDate(2030, 5, 8);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2030-06-08".equals(text(order, R.id.order_add_install_time)));
        pick(order, R.id.order_add_order_times_ll, 1); // 维保3个月

        // 广州: 2 doors x 180 + (90 km - 30) x 5 + 3 months x 45 + 5 floors x 10
        assertEquals("总费用￥845", text(order, R.id.order_add_total_price));
        // The details screen splits 845 into doors 360, distance 300, floors 50 and maintenance
        // 135, each beside its quantity.
        click(order, R.id.order_add_look_total_price);
        PriceInfoActivity price = open(PriceInfoActivity.class, nextStarted());
        assertEquals("(2个) ¥360 (90公里) ¥300 (5层) ¥50 (3个月) ¥135 ¥845", texts(price, R.id.price_info_2,
                R.id.price_info_22, R.id.price_info_1, R.id.price_info_11, R.id.price_info_3, R.id.price_info_33,
                R.id.price_info_4, R.id.price_info_44, R.id.price_info_total_price));

        // published; the payment stand-in answers unpaid; tab 1 lists it unpaid
        click(order, R.id.order_add_submit);
        // The payment reports failure, yet the order info it received carried the total as 845.0.
        waitForToast("支付失败");
        assertTrue(AlipayAnswer.orderInfo.contains("total_fee=\"845.0\""));
        // A fresh main screen shows tab 1, where the new order is the newest and so sits at row 0.
        ListView list = (ListView) open(MainActivity.class).findViewById(R.id.order1_lstv);
        waitFor(() -> list.getAdapter().getCount() > 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李四 正在审核(未付款) 845", ((TextView) row.findViewById(R.id.order1_item_user)).getText() + " "
                + ((TextView) row.findViewById(R.id.order1_item_status)).getText() + " "
                + ((TextView) row.findViewById(R.id.order1_item_money)).getText());
    }

    @Test
    public void mistakesRefused() {
        OrderAddActivity order = form();
        // An empty form is refused before any sub-screen is visited.
        click(order, R.id.order_add_submit);
        assertEquals("请填写完整", toast());
        // Opened on its own, the first address screen refuses an empty address.
        click(open(AddAddress1Activity.class), R.id.add_address1_submit);
        assertEquals("请填写地址", toast());
        // a city without a fee row
        answer(order, R.id.order_add_address2_ll, address("广东省珠海市香洲区", "113.576,22.271"));
        waitForToast("该地区没有覆盖，请重新选择地区");

        // all but the door count
        pick(order, R.id.order_add_order_type_ll, 0);
        answer(order, R.id.order_add_address1_ll, address("广东省深圳市南山区科技园", "113.953520,22.546870"));
        answer(order, R.id.order_add_address2_ll, address("广东省深圳市福田区会展中心", "114.066140,22.538920"));
        feeIn(order);
        // method(0) selects elevator delivery.
        answer(order, R.id.order_add_method_ll, method(0));
        pick(order, R.id.order_add_order_times_ll, 0);
        // The date dialog is confirmed without changing its date.
        click(order, R.id.order_add_install_time_ll);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(order, R.id.order_add_submit);
        // With every field set except the door count, the form still refuses.
        assertEquals("请填写完整", toast());
    }

    @Test
    public void totalFollowsTheCustomersCity() {
        OrderAddActivity order = form();
        // Rates come from the customer's city, so the total is read only after the second address
        // arrives.
        pick(order, R.id.order_add_order_type_ll, 0);
        type(order, R.id.order_add_door, "1");
        answer(order, R.id.order_add_address1_ll, address("广东省深圳市南山区科技园", "113.953520,22.546870"));
        answer(order, R.id.order_add_method_ll, method(0));
        pick(order, R.id.order_add_order_times_ll, 0);
        // the customer's address last: 北京 220 a door + (1952 km - 30) x 6 + 1 month x 60
        answer(order, R.id.order_add_address2_ll, address("北京市海淀区中关村", "116.316140,39.989680"));
        // 1952 - 30 = 1922 km at 6 a km is 11532, and 220 + 11532 + 60 = 11812.
        waitFor(() -> text(order, R.id.order_add_total_price).equals("总费用￥11812"));
        // then 上海: 230 + (1222 km - 30) x 6 + 60
        answer(order, R.id.order_add_address2_ll, address("上海市浦东新区陆家嘴", "121.508570,31.243150"));
        // 1222 - 30 = 1192 km at 6 a km is 7152, and 230 + 7152 + 60 = 7442.
        waitFor(() -> text(order, R.id.order_add_total_price).equals("总费用￥7442"));
    }

    @Test
    public void priceRule() {
        OrderAddActivity order = form();
        pick(order, R.id.order_add_order_type_ll, 2); // 防火门: 400 a door in 深圳
        type(order, R.id.order_add_door, "1");
        answer(order, R.id.order_add_address1_ll, address("广东省深圳市南山区科技园", "113.953520,22.546870"));
        answer(order, R.id.order_add_address2_ll, address("广东省深圳市福田区会展中心", "114.066140,22.538920"));
        feeIn(order);
        answer(order, R.id.order_add_method_ll, method(0));
        pick(order, R.id.order_add_order_times_ll, 4); // 12 months x 50
        // 11 km (not over 30), by elevator: no distance or floor fee
        assertEquals("电梯配送 总费用￥1000", texts(order, R.id.order_add_method, R.id.order_add_total_price));
        // Four floors by stairs add 4 x 10 = 40, giving 1040.
        answer(order, R.id.order_add_method_ll, method(4));
        assertEquals("总费用￥1040", text(order, R.id.order_add_total_price));
        type(order, R.id.order_add_door, "3");
        // Three doors at 400 each: 1200 + 600 + 40 = 1840.
        assertEquals("总费用￥1840", text(order, R.id.order_add_total_price));
        // installation in 广州, 99 km away: (99 - 30) x 5 more
        answer(order, R.id.order_add_address1_ll, address("广东省广州市天河区珠江新城", "113.330960,23.125380"));
        // (99 - 30) x 5 = 345 and 1840 + 345 = 2185; the rate of 5 a km is the one for 深圳, where
        // the customer still is.
        assertEquals("总费用￥2185", text(order, R.id.order_add_total_price));
    }
}
