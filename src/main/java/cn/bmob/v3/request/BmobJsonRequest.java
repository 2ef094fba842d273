/*
 * Wraps a prepared HttpRequestData as a Volley JSON request: the constructor passes its method,
 * URL and body to JsonRequest, sets a retry policy from the configured connect timeout and logs
 * the request. Volley then calls getHeaders and getPriority before sending. It calls
 * parseNetworkResponse to turn the raw bytes into a JSONObject through one of two native
 * decryption routines, and then passes the result to deliverResponse. All these callbacks read the
 * same HttpRequestData, so the choice made on its URL is the same for priority and for parsing.
 */
package cn.bmob.v3.request;

import android.content.Context;
import android.text.TextUtils;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.internal.util.CommonUtils;
import cn.bmob.v3.log.BLog;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request.Priority;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/** 发送网络请求的类
 */
public final class BmobJsonRequest extends JsonRequest<JSONObject> {

    /**
     * Supplies method, URL, body, headers and params; its url also selects the priority and the
     * decryption path.
     */
    private HttpRequestData request;
    private Context context;
    /**
     * Kept separately so deliverResponse can log and skip delivery when no listener was given.
     */
    private Response.Listener<JSONObject> listener;

    public BmobJsonRequest(Context context, HttpRequestData request,
                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(request.method, request.url, request.body, listener, errorListener);
        this.context = context;
        this.request = request;
        this.listener = listener;
        // The connect timeout is treated as seconds and cast to int, so 15 becomes a 15000 ms
        // socket timeout; retry count and backoff keep Volley's defaults.
        int initSocketTimeout = (int) Bmob.getConnectTimeout();
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(initSocketTimeout * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        setRetryPolicy(retryPolicy);
        BLog.i("url：" + request.url);
        BLog.i("header：" + String.valueOf(request.headers));
        // request.params must be non-null here, or the constructor throws before the request can
        // be queued.
        BLog.i("params：" + request.params.toString());
    }

    @Override
    protected final void deliverResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        } else {
            BLog.d("BmobRequest", "complete json object request without ui response.");
        }
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // Custom headers replace the superclass headers rather than merging with them; only a null
        // map falls back to the superclass default.
        return request.headers == null ? super.getHeaders() : request.headers;
    }

    @Override
    public final Priority getPriority() {
        // Only the one fixed URL also tested in parseNetworkResponse gets IMMEDIATE priority;
        // every other URL, and an exception such as a null url, gives NORMAL.
        try {
            if (request.url.equals("http://open.service.example/8/secret")) {
                return Priority.IMMEDIATE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Priority.NORMAL;
    }

    @Override
    protected final Response<JSONObject> parseNetworkResponse(
            NetworkResponse response) {
        Response<JSONObject> result = null;
        try {
            String json = CommonUtils.bytesToString(response.data);
            // For the fixed URL the body is decrypted together with the Response-Id header; a
            // missing header or one under 16 characters yields a ParseError without any decryption
            // attempt.
            if (request.url.equals("http://open.service.example/8/secret")) {// Response-Id为http
                // header返回的字段
                String responseId = response.headers.get("Response-Id");
                if (!TextUtils.isEmpty(responseId)) {
                    if (responseId.length() >= 16) {
                        String afterDecryption = BmobNative.decrypt(responseId, json);
                        BLog.i("response data：" + afterDecryption);
                        JSONObject js = new JSONObject(afterDecryption);
                        result = Response.success(js,
                                HttpHeaderParser.parseCacheHeaders(response));
                    } else {
                        result = Response.error(new ParseError(new BmobException("the length of responseId must be greater than 16.")));
                    }
                } else {
                    result = Response.error(new ParseError(new BmobException("responseHeaders does not containts response-id.")));
                }
            } else {// 用key去解密
                // Every other URL is decrypted by the key-based native routine alone, with no
                // header needed.
                String decryptResult = BmobNative.decryptByKey(json);
                BLog.i("response data："+ decryptResult);
                JSONObject js = new JSONObject(decryptResult);
                result = Response.success(js,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (Exception e) {
            // Any failure in decoding, decryption or JSON parsing becomes a ParseError, so Volley
            // sends it to the error listener instead of throwing.
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
