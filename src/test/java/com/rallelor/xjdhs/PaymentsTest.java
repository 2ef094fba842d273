/*
 * Exercises each payment route: tab 1 rows, the project prepayment, the project instalment and the
 * wallet recharge. Alipay's PayTask is shadowed by AlipayAnswer, which records the order info it
 * receives. It then returns a fixed answer when told to answer paid, and otherwise falls through
 * to the real PayTask. weChatAnswers plays WeChat's reply: it waits for the WeChat SDK's send log,
 * then builds WXPayEntryActivity with a PayResp bundle. After an unpaid answer, the tests reopen
 * the screen from the server to check that nothing was recorded as paid. The static helpers here
 * are reused by OrderFormsTest.
 */
package com.rallelor.xjdhs;

import static com.rallelor.xjdhs.MoneyTest.fromWallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.rallelor.xjdhs.activity.MainActivity;
import com.rallelor.xjdhs.activity.MoneyActivity;
import com.rallelor.xjdhs.activity.OrderAddProjectActivity;
import com.rallelor.xjdhs.activity.OrderProjectInfoActivity;
import com.rallelor.xjdhs.activity.RechargeActivity;
import com.rallelor.xjdhs.app.MyApplication;
import com.rallelor.xjdhs.util.SerializableMap;
import com.rallelor.xjdhs.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** Every payment route ends unpaid through the Alipay stand-in or the WeChat SDK; a paid answer given here reaches success. */
@Config(shadows = PaymentsTest.AlipayAnswer.class, instrumentedPackages = "com.alipay")
public class PaymentsTest extends AppTest {
    /**
     * The toast each unpaid or cancelled route is expected to end with.
     */
    static final String FAILED = "支付取消或者失败，请重试";

    /** Test-side answer of the Alipay stand-in: records the order info; answers paid only when told to. */
    @Implements(PayTask.class)
    public static class AlipayAnswer {
        /**
         * volatile, so a value written by whichever thread calls pay is seen by the test thread
         * polling it in waitFor.
         */
        static volatile boolean paid;
        static volatile String orderInfo;
        /**
         * The real PayTask instance, needed for the unpaid route to run the original pay method.
         */
        @RealObject PayTask real;

        @Implementation
        protected String pay(String info, boolean showLoading) {
            orderInfo = info;
            // With paid set, the fixed result string is returned without touching the SDK.
            // Otherwise the call goes through PayTaskDirect to the unshadowed method, so the SDK
            // produces the answer.
            return paid ? "resultStatus={9000};memo={};result={}" : reflector(PayTaskDirect.class, real).pay(info, showLoading);
        }
    }

    @ForType(PayTask.class)
    interface PayTaskDirect {
        @Direct
        String pay(String info, boolean showLoading);
    }

    @Before
    public void unpaid() {
        // Same reset as in OrderFormsTest: both classes share AlipayAnswer's static state.
        AlipayAnswer.paid = false;
        AlipayAnswer.orderInfo = null;
        logIn();
    }

    /**
     * Plays the WeChat app: once the WeChat SDK has been asked to send the pay request (it logs it; without the WeChat
     * app it sends nothing), starts the app's WeChat entry screen with WeChat's answer in the SDK's form, unpaid (-1)
     * or the given one.
     */
    static void weChatAnswers(Integer errCode) {
        // The entry screen must not be built before the app has made its request, so the test
        // waits for the SDK's own "sendReq" log line under its tag.
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.startsWith("sendReq")));
        PayResp resp = new PayResp();
        // null stands for a failed answer (ERR_COMM); 0 is passed for a successful one.
        resp.errCode = errCode != null ? errCode : BaseResp.ErrCode.ERR_COMM;
        Bundle answer = new Bundle();
        // toBundle writes the response fields under the keys the SDK reads back on the entry
        // screen.
        resp.toBundle(answer);
        String weChat = "com.tencent.mm";
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", weChat)
                // the SDK's checksum of a message (the name is the SDK's own)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, Build.SDK_INT, weChat));
        // Only create() is run, not start or resume.
        Robolectric.buildActivity(WXPayEntryActivity.class, entry).create();
    }

    static void waitForAlipay() {
        // Ends once pay has been called, because only pay sets orderInfo and callers null it
        // beforehand.
        waitFor(() -> AlipayAnswer.orderInfo != null);
    }

    static Dialog dialog() {
        // The latest dialog may already be dismissed, so callers check isShowing themselves.
        return ShadowDialog.getLatestDialog();
    }

    /** Tab 1 of a newly opened main screen, loaded. */
    static ListView tab1() {
        // A new main screen each call, so the list shows what the server holds now.
        ListView list = open(MainActivity.class).findViewById(R.id.order1_lstv);
        // The adapter's last position is the load-more footer, so a count above 1 means at least
        // one order row has arrived.
        waitFor(() -> list.getAdapter().getCount() > 1);
        return list;
    }

    /** The position of an order (null: the newest) in tab 1, loading more pages until it shows. */
    static int rowOf(ListView list, String orderId) {
        // No bound: the loop ends by returning a position or by the assertion failing when the
        // footer can't load more.
        for (int i = 0; ; i++) {
            // count is the footer's position, which equals the number of order rows loaded.
            int count = list.getAdapter().getCount() - 1;
            // When i reaches the footer, the footer is tapped and the loop waits for more rows,
            // then the same i is checked as a data row. Example: 10 rows and a footer at 10; at i
            // = 10 a page loads, count grows to 20 and item 10 is compared.
            if (i == count) {
                assertTrue("no row " + orderId, list.getAdapter().getView(count, null, list).findViewById(R.id.footer_view_load).performClick());
                waitFor(() -> list.getAdapter().getCount() - 1 > count);
            }
            // null matches position 0, the newest. order_id is compared through toString, so its
            // value can be any type.
            if (orderId == null || orderId.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("order_id").toString())) {
                return i;
            }
        }
    }

    /** An order's row (null: the newest) in tab 1 as the server now lists it: "id status total". */
    static String tab1Row(String orderId) {
        ListView list = tab1();
        int i = rowOf(list, orderId);
        View row = list.getAdapter().getView(i, null, list);
        // Example result: "20020 正在审核(未付款) 580", joining the map's id with the row's status and
        // money texts.
        return ((Map<?, ?>) list.getAdapter().getItem(i)).get("order_id") + " " + ((TextView) row.findViewById(R.id.order1_item_status)).getText()
                + " " + ((TextView) row.findViewById(R.id.order1_item_money)).getText();
    }

    static void tapRow(ListView list, String orderId) {
        int i = rowOf(list, orderId);
        // The row view is rebuilt from the adapter and passed together with its position as both
        // position and id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    @Test
    public void tabOneRowsEndUnpaid() {
        // The three rows take different routes: 20001 is offline, 20002 goes to Alipay, and 20003
        // goes to WeChat.
        ListView list = tab1();
        tapRow(list, "20001");
        assertEquals("请线下付款", toast());
        tapRow(list, "20002");
        waitForAlipay();
        assertTrue(AlipayAnswer.orderInfo.contains("out_trade_no=\"20002\""));
        tapRow(list, "20003");
        weChatAnswers(null);
        waitForToast(FAILED);
        // The reloaded rows show that neither unpaid answer changed the server's state.
        assertTrue(tab1Row("20002").contains("(未付款)"));
        assertTrue(tab1Row("20003").contains("(未付款)"));
    }

    @Test
    public void projectPrepaymentEndsUnpaid() {
        OrderAddProjectActivity add = fromPopup(R.id.select_order_project, OrderAddProjectActivity.class);
        click(add, R.id.order_add_project_city_ll);
        answer(add, new Intent().putExtra("area", new SerializableMap(Collections.singletonMap("area_name", (Object) "深圳"))));
        waitFor(() -> text(add, R.id.order_add_project_city).equals("深圳"));
        click(add, R.id.order_add_project_type_ll);
        chooseItem(0);
        type(add, R.id.order_add_project_number, "10");
        type(add, R.id.order_add_project_name, "南山公寓");
        click(add, R.id.order_add_project_install_time_ll);
        positive();
        // Money type 1 followed by item 2 of the payment chooser leads to WeChat, since
        // weChatAnswers follows.
        add.findViewById(R.id.order_add_project_money_type_1).performClick();
        click(add, R.id.order_add_project_submit);
        chooseItem(2);
        weChatAnswers(null);
        waitForToast(FAILED);
        OrderProjectInfoActivity info = open(OrderProjectInfoActivity.class,
                new Intent(add, OrderProjectInfoActivity.class).putExtra("orderId", "30007"));
        waitFor(() -> text(info, R.id.order_project_info_order_name).startsWith("南山公寓"));
        // An empty prepayment type on order 30007 means no prepayment was recorded.
        assertEquals("", text(info, R.id.order_project_info_pay1_type));
    }

    @Test
    public void projectInstalmentEndsUnpaid() {
        // Order 30003 is one whose next step is the progress payment, as the wait on the button
        // text confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderProjectInfoActivity.class).putExtra("orderId", "30003");
        OrderProjectInfoActivity info = open(OrderProjectInfoActivity.class, intent);
        waitFor(() -> text(info, R.id.order_project_info_order_submit).equals("支付进度款"));
        click(info, R.id.order_project_info_order_submit);
        chooseItem(1);
        waitForAlipay();
        // Item 1 is Alipay. The trade number carries the order id with a "-pay2Type" suffix and a
        // fee of 3000.0.
        assertTrue(AlipayAnswer.orderInfo.contains("out_trade_no=\"30003-pay2Type\""));
        assertTrue(AlipayAnswer.orderInfo.contains("total_fee=\"3000.0\""));
        click(info, R.id.order_project_info_order_submit);
        chooseItem(2);
        weChatAnswers(null);
        waitForToast(FAILED);
        OrderProjectInfoActivity reloaded = open(OrderProjectInfoActivity.class, intent);
        waitFor(() -> text(reloaded, R.id.order_project_info_order_submit).equals("支付进度款"));
        // After both unpaid answers the progress payment type is still empty.
        assertEquals("", text(reloaded, R.id.order_project_info_pay2_type));
    }

    /** The wallet's recharge (the rest of the wallet: MoneyTest). */
    @Test
    public void rechargeEndsUnpaid() {
        RechargeActivity recharge = fromWallet(R.id.money_recharge, RechargeActivity.class);
        // A lone "." is rejected as an amount before any payment starts.
        type(recharge, R.id.recharge_money, ".");
        click(recharge, R.id.recharge_submit);
        assertEquals("请输入充值金额", toast());
        type(recharge, R.id.recharge_money, "100");
        click(recharge, R.id.recharge_submit);
        // With the default choice, the Alipay route ends in this toast.
        waitForToast("支付宝不可用");
        click(recharge, R.id.recharge_wx_pay);
        click(recharge, R.id.recharge_submit);
        weChatAnswers(null);
        waitForToast(FAILED);
        // the unified order unreachable: the prepay task ends quietly
        String unifiedOrder = System.getProperty("xjdhs.unifiedorder");
        System.setProperty("xjdhs.unifiedorder", MyApplication.SERVER + "/pay/missing");
        try {
            click(recharge, R.id.recharge_submit);
            // Waits for the latest dialog to close, since the task ends without any toast.
            waitFor(() -> !dialog().isShowing());
        } finally {
            System.setProperty("xjdhs.unifiedorder", unifiedOrder);
        }
        // A failed prepay leaves the recharge screen open and the balance unchanged at 1000.
        assertFalse(recharge.isFinishing());
        MoneyActivity money = open(MoneyActivity.class);
        waitFor(() -> text(money, R.id.money_money).equals("1000"));
    }

    @Test
    public void alipayAnsweringPaidReachesSuccess() {
        // Set before the tap, so the pay call returns the fixed string and the app reports
        // success.
        AlipayAnswer.paid = true;
        tapRow(tab1(), "20002");
        waitForToast("支付成功");
    }

    @Test
    public void weChatAnsweringPaidReachesSuccess() {
        RechargeActivity recharge = open(RechargeActivity.class);
        type(recharge, R.id.recharge_money, "100");
        click(recharge, R.id.recharge_wx_pay);
        click(recharge, R.id.recharge_submit);
        // errCode 0 is passed instead of null to give a successful answer.
        weChatAnswers(0);
        waitForToast("充值成功");
        assertTrue(recharge.isFinishing());
    }
}
