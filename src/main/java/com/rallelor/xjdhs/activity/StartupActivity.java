/*
 * Startup screen that posts an AutoLoginRunnable after a 2000 ms delay. login reads the phone and
 * password entries from the given map, hashes the password, and posts a login request whose reply
 * goes to a LoginCallback2.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.os.Handler;

import com.jwenfeng.fastdev.http.HttpHelper;
import com.jwenfeng.fastdev.security.Hasher;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;
import com.rallelor.xjdhs.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class StartupActivity extends MyActivity {

    /**
     * Only the phone and password entries of the map are read. The password is sent as its Hasher
     * digest.
     */
    void login(Map<String, String> map) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "#loginDealer");
        params.put("phone", map.get("phone"));
        params.put("password", new Hasher().hash(map.get("password")));
        HttpHelper.request(MyApplication.SERVER + "/cooperation/shifuhelp/servlet.jspx", params, new LoginCallback2(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);

        // The Handler is created in onCreate on the main thread, so the runnable runs there after
        // 2000 ms.
        new Handler().postDelayed(new AutoLoginRunnable(this), 2000L);
    }
}
