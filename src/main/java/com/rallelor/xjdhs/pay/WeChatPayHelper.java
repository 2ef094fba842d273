/*
 * Carries one WeChat app payment from order data to a signed payment request. The constructor
 * stores the body, order id, amount and notify URL, and sets up the API object, request object and
 * log. startPrepay hands this helper to a PrepayTask, which calls genProductArgs for the signed
 * request XML and parseXml on the reply. The task then stores the result in prepayResult and calls
 * genPayReq and sendPayReq, in that order. Both signatures hash name=value pairs in list order
 * plus the key, so the order of the parameters is part of what gets signed.
 */
package com.rallelor.xjdhs.pay;

import android.content.Context;
import android.util.Xml;

import com.jwenfeng.fastdev.util.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

public class WeChatPayHelper {

    private String attach;//附加数据，此处为订单号
    private String body;//商品描述
    /**
     * Decimal text, converted to whole hundredths for total_fee.
     */
    private String amount;
    private String notifyUrl;
    Context context;
    /**
     * Text record appended to by genSign, genPayReq and PrepayTask.
     */
    StringBuffer log;

    private PayReq payReq;
    private IWXAPI wxApi;

    public WeChatPayHelper(Context context, String body, String orderId, String amount, String notifyUrl) {
        this.context = context;
        this.body = body;
        this.amount = amount;
        this.attach = orderId;
        this.notifyUrl = notifyUrl;
        initWxApi();
    }

    /**
     * Writes name=value& for each pair in list order, then key= and the API key, hashes the result
     * with DigestUtil and upper-cases the hex. For example, pairs appid=A and attach=B give the
     * string appid=A&attach=B&key= followed by the key.
     */
    private String genPackageSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");


        String packageSign = DigestUtil.hexDigest(sb.toString().getBytes()).toUpperCase();
        LogUtil.log("orion--genPackageSign", packageSign);

        return packageSign;
    }


    /**
     * Builds the same signing string as genPackageSign, but also appends it to log before hashing.
     */
    private String genSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");

        this.log.append("sign str\n" + sb.toString() + "\n\n");
        String appSign = DigestUtil.hexDigest(sb.toString().getBytes()).toUpperCase();
        LogUtil.log("orion", appSign);

        return appSign;
    }

    /**
     * Must run before genSign or genPayReq, because it creates log and payReq; the constructor
     * calls it.
     */
    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp("YOUR_WX_APP_ID");
        payReq = new PayReq();
        log = new StringBuffer();
    }

    /**
     * Hashes the decimal text of a random long, so the nonce is hex text as long as the digest.
     */
    private String genNonceStr() {
        SecureRandom random = new SecureRandom();
        return DigestUtil.hexDigest(String.valueOf(random.nextLong()).getBytes());
    }

    private String toXml(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            sb.append("<" + params.get(i).getName() + ">");
            sb.append(params.get(i).getValue());
            sb.append("</" + params.get(i).getName() + ">");
        }
        sb.append("</xml>");

        LogUtil.log("orion--toXml", sb.toString());
        return sb.toString();
    }

    /**
     * Built the same way as the nonce. out_trade_no is therefore random on every call, and the
     * order id travels in attach instead.
     */
    private String genOutTradeNo() {
        SecureRandom random = new SecureRandom();
        return DigestUtil.hexDigest(String.valueOf(random.nextLong()).getBytes());
    }

    /**
     * Whole seconds since the epoch; e.g. 1,234,567 ms gives 1234.
     */
    private long timestamp() {
        return System.currentTimeMillis() / 1000;
    }

    Map<String, String> prepayResult;

    final String genProductArgs() {
        // Stays null if any step throws, e.g. when amount is not a number.
        String entity = null;
        try {
            String nonceStr = genNonceStr();
            // Names are added in ascending order, and the signing string follows that order.
            List<NameValuePair> packageParams = new LinkedList<>();
            packageParams.add(new BasicNameValuePair("appid", "YOUR_WX_APP_ID"));
            packageParams.add(new BasicNameValuePair("attach", attach));
            packageParams.add(new BasicNameValuePair("body", body));//商品描述
            packageParams.add(new BasicNameValuePair("mch_id", "YOUR_WX_MCH_ID"));
            packageParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            packageParams.add(new BasicNameValuePair("notify_url", notifyUrl));//回调url
            packageParams.add(new BasicNameValuePair("out_trade_no", genOutTradeNo()));//订单号
            packageParams.add(new BasicNameValuePair("spbill_create_ip", getLocalIp()));//终端ip
            // Rounds amount times 100 to an integer. 12.5 gives 1250. 0.29 times 100 is
            // 28.999999999999996, which rounding lifts to 29.
            packageParams.add(new BasicNameValuePair("total_fee", "" + (int) Math.round(Double.parseDouble(amount) * 100)));
            packageParams.add(new BasicNameValuePair("trade_type", "APP"));

            // The signature covers only the pairs added before it, so sign is never part of its
            // own input.
            String sign = genPackageSign(packageParams);
            packageParams.add(new BasicNameValuePair("sign", sign));

            // Reinterprets the XML's default-charset bytes as ISO-8859-1, one char per byte.
            // Non-ASCII text such as a Chinese body is carried as raw bytes, and encoding back to
            // Latin-1 yields the same bytes.
            entity = new String(toXml(packageParams).getBytes(), "ISO8859-1");
        } catch (Exception e) {
            LogUtil.log("OrderInfoActivity", "genProductArgs fail, ex = " + e.getMessage());
        }

        return entity;
    }

    /**
     * Requires prepayResult to hold prepay_id. A fresh nonce and timestamp are made, and the six
     * fields are signed under lowercase names in alphabetical order; these names differ from the
     * PayReq field names.
     */
    final void genPayReq() {
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = "YOUR_WX_MCH_ID";
        payReq.prepayId = prepayResult.get("prepay_id");
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = genNonceStr();
        payReq.timeStamp = String.valueOf(timestamp());

        List<NameValuePair> signParams = new LinkedList<>();
        signParams.add(new BasicNameValuePair("appid", payReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", payReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

        payReq.sign = genSign(signParams);

        log.append("sign\n" + payReq.sign + "\n\n");

        LogUtil.log("oriong－－－－enPayReq", signParams.toString());
    }

    /**
     * Registers the app id again just before sending the signed request.
     */
    final void sendPayReq() {
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.sendReq(payReq);
    }

    /**
     * Returns the first non-loopback address on eth0 or wlan0 whose text lacks "::", which skips
     * IPv6 forms like fe80::1. With no match, or on a SocketException, it falls back to 127.0.0.1.
     */
    private String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                if (intf.getName().toLowerCase().equals("eth0") || intf.getName().toLowerCase().equals("wlan0")) {
                    for (Enumeration<InetAddress> enumIpAddr = intf
                            .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            String ipaddress = inetAddress.getHostAddress();
                            if (!ipaddress.contains("::")) {
                                return ipaddress;
                            }
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "127.0.0.1";
    }

    /**
     * Maps each element under the root to its text; e.g. <xml><prepay_id>abc</prepay_id></xml>
     * gives prepay_id=abc. Repeated tags keep the last value. Any exception returns null,
     * including one from an element that has child elements.
     */
    public Map<String, String> parseXml(String xml) {
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_TAG:
                        if (!"xml".equals(nodeName)) {
                            // nextText leaves the parser on the end tag, so the following next
                            // moves past the element.
                            map.put(nodeName, parser.nextText());
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            LogUtil.log("orion", e.toString());
            map = null;
        }
        return map;
    }

    /**
     * Each call starts a new task; AsyncTask.execute must be called on the main thread.
     */
    public void startPrepay() {
        new PrepayTask(this).execute();
    }
}
