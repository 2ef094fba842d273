// Stand-in for the Bmob SDK (not served): runs a GET with OkHttp 3 for its file downloads.
package cn.bmob.v3.internal.http;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(Bmob.getConnectTimeout(), TimeUnit.SECONDS).build();

    public Response execute(String url) throws IOException, BmobException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new BmobException(9015, "HTTP " + response.code());
        }
        return response;
    }
}
