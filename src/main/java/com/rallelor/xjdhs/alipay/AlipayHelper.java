/*
 * Runs an Alipay payment. The helper stores the order details, turns them into a quoted key=value
 * order string and hands it to the SDK's PayTask on a new thread. The result string comes back on
 * the UI thread, where its resultStatus and memo are extracted and reported to whichever callbacks
 * are set. Order info must be set, through setOrderInfo or the four-argument pay, before
 * pay(PayCallback) is called; otherwise the null fields appear as text in the order.
 */
package com.rallelor.xjdhs.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.rallelor.xjdhs.pay.PayCallback;

public class AlipayHelper {

    public interface AlipayCallback {
        void onSuccess();

        void onFailed();

        void onTimeout();
    }

    private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    private static final String SELLER = "YOUR_ALIPAY_SELLER";

    private final Activity activity;
    private String subject;
    private String orderNo;
    private String price;
    private String notifyUrl;
    private PayCallback payCallback;
    private AlipayCallback alipayCallback;

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOrderInfo(String subject, String orderNo, String price, String notifyUrl) {
        this.subject = subject;
        this.orderNo = orderNo;
        this.price = price;
        this.notifyUrl = notifyUrl;
    }

    public void pay(String subject, String orderNo, String price, String notifyUrl) {
        setOrderInfo(subject, orderNo, price, notifyUrl);
        startPay();
    }

    /**
     * Uses whatever order info was stored earlier and does not reset it.
     */
    public void pay(PayCallback callback) {
        payCallback = callback;
        startPay();
    }

    public void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    public void setCallback(PayCallback callback) {
        setPayCallback(callback);
    }

    /**
     * Shares its name with the PayCallback setter but takes a different parameter type. Both
     * callbacks can be set, and both are notified.
     */
    public void setPayCallback(AlipayCallback callback) {
        alipayCallback = callback;
    }

    private void startPay() {
        final String orderInfo = "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + orderNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + subject + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
        // PayTask.pay blocks until the payment flow finishes, so it runs off the main thread and
        // posts its result back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = new PayTask(activity).pay(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Maps the status codes as follows. 9000 is success, and PayCallback receives the order
     * number. 8000 is pending for PayCallback and a timeout for AlipayCallback. 6001 is a cancel
     * for PayCallback but a failure for AlipayCallback. Anything else, including a missing status
     * read as an empty string, is a failure.
     */
    private void deliver(String result) {
        String status = field(result, "resultStatus");
        String memo = field(result, "memo");
        if (payCallback != null) {
            if (status.equals("9000")) {
                payCallback.onSuccess(orderNo);
            } else if (status.equals("8000")) {
                payCallback.onPending(memo);
            } else if (status.equals("6001")) {
                payCallback.onCancel(memo);
            } else {
                payCallback.onFailure(memo);
            }
        }
        if (alipayCallback != null) {
            if (status.equals("9000")) {
                alipayCallback.onSuccess();
            } else if (status.equals("8000")) {
                alipayCallback.onTimeout();
            } else {
                alipayCallback.onFailed();
            }
        }
    }

    /**
     * Returns the text between "key={" and the next '}', or an empty string if either is missing
     * or result is null. For example, with "resultStatus={9000};memo={}" and key resultStatus,
     * start moves 14 characters past the match and "9000" is returned.
     */
    private static String field(String result, String key) {
        int start = result == null ? -1 : result.indexOf(key + "={");
        if (start < 0) {
            return "";
        }
        start += key.length() + 2;
        int end = result.indexOf('}', start);
        return end < 0 ? "" : result.substring(start, end);
    }
}
