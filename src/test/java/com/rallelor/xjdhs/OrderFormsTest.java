/*
 * Drives the worker-order and project-order forms of OrderAddActivity, both opened from the
 * order-type popup. Each test fills the form with door count, addresses, date, contact details and
 * a maintenance choice. It then posts twice through post(): first while AlipayAnswer answers
 * unpaid, then while it answers paid. After the unpaid post it checks the computed prices, the
 * order info handed to Alipay and the new row in tab 1. After the paid post it waits for the
 * order-check dialog and closes the form through it.
 */
package com.rallelor.xjdhs;

import static com.rallelor.xjdhs.PaymentsTest.AlipayAnswer;
import static com.rallelor.xjdhs.PaymentsTest.dialog;
import static com.rallelor.xjdhs.PaymentsTest.tab1Row;
import static com.rallelor.xjdhs.PaymentsTest.waitForAlipay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.rallelor.xjdhs.activity.OrderAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** The worker-order and project-order forms, reached from the order-type popup. */
@Config(shadows = PaymentsTest.AlipayAnswer.class, instrumentedPackages = "com.alipay")
public class OrderFormsTest extends AppTest {
    /**
     * Result intent for the address picker: the address text plus a "longitude,latitude" point.
     * Both tests use it as the first address.
     */
    static final Intent NANSHAN = new Intent().putExtra("address", "广东省深圳市南山区科技园").putExtra("addressPoint", "113.953,22.540");

    @Before
    public void unpaid() {
        // These flags are static on PaymentsTest.AlipayAnswer and outlive a test. Without this
        // reset, a paid flag left by the previous test would make this test's first post succeed.
        AlipayAnswer.paid = false;
        AlipayAnswer.orderInfo = null;
        logIn();
    }

    /** Confirms the filled form and waits for its payment. */
    static void post(OrderAddActivity form, int submit) {
        // Cleared before the click so that waitForAlipay waits for this post's pay call, not for
        // the order info of an earlier one.
        AlipayAnswer.orderInfo = null;
        click(form, submit);
        // The submit first shows a dialog, and the pay call starts only after its positive button
        // is pressed.
        positive();
        waitForAlipay();
    }

    static boolean orderCheckShown() {
        // Requires both a showing dialog and the order_check_confirm view. The date and
        // maintenance dialogs shown earlier in the test therefore don't count.
        return dialog().isShowing() && dialog().findViewById(R.id.order_check_confirm) != null;
    }

    @Test
    public void workerOrderForm() {
        OrderAddActivity form = fromPopup(R.id.select_order_worker_form, OrderAddActivity.class);
        type(form, R.id.order_worker_door, "2");
        click(form, R.id.order_worker_address_ll);
        answer(form, NANSHAN);
        // The install price is filled in only after the address answer has been handled, hence the
        // wait: 2 doors x 200 gives ￥400.
        waitFor(() -> text(form, R.id.order_worker_install_price).equals("￥400"));
        click(form, R.id.order_worker_address1);
        answer(form, new Intent().putExtra("address", "广东省深圳市福田区华强北").putExtra("addressPoint", "114.085,22.545"));
        click(form, R.id.order_worker_radioBtn_two);
        // Three floors at 10 each add the 30 that appears in the total.
        type(form, R.id.order_worker_stairs_number_et, "3");
        click(form, R.id.order_worker_date);
        positive();
        click(form, R.id.order_worker_maintenance);
        // Option two of the maintenance dialog is the 3 months x 50 = 150 part of the total.
        dialog().findViewById(R.id.order_maintenance_radioBtn_two).performClick();
        type(form, R.id.order_worker_name, "李先生");
        type(form, R.id.order_worker_phone, "13900000001");
        type(form, R.id.order_worker_remark, "二楼");
        post(form, R.id.order_worker_submit);
        // 2 doors x 200 + 3 floors x 10 + 3 months x 50, under 30 km
        assertEquals("￥580", text(form, R.id.order_worker_price));
        // Below 30 km there is no distance fee, so its row stays hidden.
        assertEquals(View.GONE, form.findViewById(R.id.order_worker_distance_ll).getVisibility());
        assertTrue(AlipayAnswer.orderInfo.contains("out_trade_no=\"20020\""));
        assertEquals("20020 正在审核(未付款) 580", tab1Row("20020"));
        // An unpaid answer must leave the form open with no order-check dialog.
        assertFalse(orderCheckShown());
        AlipayAnswer.paid = true;
        post(form, R.id.order_worker_submit);
        waitFor(OrderFormsTest::orderCheckShown);
        // performClick returns true only when the button has a click listener, and that listener
        // is what finishes the form.
        assertTrue(dialog().findViewById(R.id.order_check_cancel).performClick());
        assertTrue(form.isFinishing());
    }

    @Test
    public void projectOrderForm() {
        OrderAddActivity form = fromPopup(R.id.select_order_project_form, OrderAddActivity.class);
        click(form, R.id.order_project_address1);
        // The door count is checked before the address picker may open.
        assertEquals("请先填写门数量", toast());
        type(form, R.id.order_project_door, "3");
        // the second address first: the distance is priced again when the first one's fee row arrives
        click(form, R.id.order_project_address2);
        answer(form, new Intent().putExtra("address", "广东省广州市天河区天河路").putExtra("addressPoint", "113.330,23.137"));
        click(form, R.id.order_project_address1);
        answer(form, NANSHAN);
        // 3 doors x 200 gives ￥600, with no maintenance yet.
        waitFor(() -> text(form, R.id.order_project_install_price).equals("￥600"));
        click(form, R.id.order_project_date);
        positive();
        type(form, R.id.order_project_name, "王女士");
        type(form, R.id.order_project_phone, "13900000002");
        type(form, R.id.order_project_remark, "商场");
        click(form, R.id.order_project_submit);
        // With everything else filled in, the missing maintenance choice is what blocks the
        // submit.
        assertEquals("请选择维保时间", toast());
        click(form, R.id.order_project_maintenance);
        // Option one is the 1 month x 50 in the total.
        dialog().findViewById(R.id.order_maintenance_radioBtn_one).performClick();
        post(form, R.id.order_project_submit);
        // 3 doors x 200 + 1 month x 50 + the km over 30 x 5
        int distanceFee = Integer.parseInt(text(form, R.id.order_project_distance_price).substring(1));
        assertTrue(distanceFee > 0);
        // 600 for the doors plus 50 for maintenance gives 650, then the distance fee is added.
        assertEquals("￥" + (650 + distanceFee), text(form, R.id.order_project_price));
        // tab1Row(null) takes the newest row, where this order must appear.
        assertEquals("20020 正在审核(未付款) " + (650 + distanceFee), tab1Row(null));
        assertFalse(orderCheckShown());
        AlipayAnswer.paid = true;
        post(form, R.id.order_project_submit);
        waitFor(OrderFormsTest::orderCheckShown);
        assertTrue(dialog().findViewById(R.id.order_check_confirm).performClick());
        assertTrue(form.isFinishing());
    }
}
