// Stand-in for com.jwenfeng.fastdev (not served by any registry): HTTP helper, served by HttpHelper.
package com.jwenfeng.fastdev.http;

import java.util.Map;

public class HttpUtil {
    public static void request(String url, Map<String, String> params, ResultCallback<String> callback) {
        HttpHelper.request(url, params, callback);
    }

    public static void post(String url, Map<String, String> params, ResultCallback<String> callback) {
        HttpHelper.request(url, params, callback);
    }
}
