package cn.bmob.v3.request;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.internal.util.CommonUtils;
import cn.bmob.v3.log.BLog;

import com.c.a.a.i;
import com.c.a.a.m;
import com.c.a.f;
import com.c.a.o;
import com.c.a.r;
import com.c.a.u;
import com.c.a.v;
import com.c.a.w;

import java.util.Map;

import org.json.JSONObject;

/** 发送网络请求的类
 */
public final class BmobJsonRequest extends m {

    private HttpRequestData request;
    private Context context;
    private w<JSONObject> listener;

    public BmobJsonRequest(Context context, HttpRequestData request,
                   w<JSONObject> listener, v errorListener) {
        super(request.method, request.url, request.body, listener, errorListener);
        this.context = context;
        this.request = request;
        this.listener = listener;
        int initSocketTimeout = (int) Bmob.getConnectTimeout();
        f retryPolicy = new f(initSocketTimeout * 1000, 1,
                1.0f);
        setRetryPolicy(retryPolicy);
        BLog.i("url：" + request.url);
        BLog.i("header：" + String.valueOf(request.headers));
        BLog.i("params：" + request.params.toString());
    }

    @Override
    protected final void deliverResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        if (listener != null) {
            listener.onResponse(jsonObject);
        } else {
            BLog.d("BmobRequest", "complete json object request without ui response.");
        }
    }

    @Override
    public final Map<String, String> getHeaders() {
        return request.headers == null ? super.getHeaders() : request.headers;
    }

    @Override
    public final r getPriority() {
        try {
            if (request.url.equals("http://open.service.example/8/secret")) {
                return r.IMMEDIATE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r.NORMAL;
    }

    @Override
    protected final u<JSONObject> parseNetworkResponse(
            com.c.a.m response) {
        u<JSONObject> result = null;
        try {
            byte[] b = response.b;
            String json = CommonUtils.bytesToString(b);
            if (request.url.equals("http://open.service.example/8/secret")) {// Response-Id为http
                // header返回的字段
                String responseId = response.c.get("Response-Id");
                if (!TextUtils.isEmpty(responseId)) {
                    if (responseId.length() >= 16) {
                        String first16 = responseId;
                        String afterDecryption = BmobNative.decrypt(first16, json);
                        BLog.i("response data：" + afterDecryption);
                        JSONObject js = new JSONObject(afterDecryption);
                        result = u.a(js,
                                i.a(response));
                    } else {
                        result = u.a(new o(new BmobException("the length of responseId must be greater than 16.")));
                    }
                } else {
                    result = u.a(new o(new BmobException("responseHeaders does not containts response-id.")));
                }
            } else {// 用key去解密
                String decryptResult = BmobNative.decryptByKey(json);
                BLog.i("response data："+ decryptResult);
                JSONObject js = new JSONObject(decryptResult);
                result = u.a(js,
                        i.a(response));
            }
        } catch (Exception e) {
            result = u.a(new o(e));
        }
        return result;
    }
}
