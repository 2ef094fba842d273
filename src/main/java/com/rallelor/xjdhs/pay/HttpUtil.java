/*
 * Sends a blocking POST with the given body and returns the whole response body as bytes, or an
 * empty array on any error. Connect and read each time out after 10 seconds.
 */
package com.rallelor.xjdhs.pay;

import com.jwenfeng.fastdev.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpUtil {

    static byte[] post(String url, String entity) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            OutputStream out = conn.getOutputStream();
            // Encoded as ISO-8859-1, so characters outside that set are replaced before sending.
            out.write(entity.getBytes("ISO-8859-1"));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            in.close();
            return body.toByteArray();
        } catch (Exception e) {
            LogUtil.log("HttpUtil", "post fail, ex = " + e.getMessage());
            return new byte[0];
        } finally {
            if (conn != null) {
                // Runs after success and failure alike to release the connection.
                conn.disconnect();
            }
        }
    }
}
