// Stand-in for the WeChat SDK's API factory (not served): a plain billing stand-in; no WeChat here, so every pay request answers unpaid (errCode -1) to the app's wxapi.WXPayEntryActivity.
package com.g.a.b.g;

import android.content.Context;
import android.content.Intent;

public class c {

    public static a_2 a(final Context context, String appId) {
        return new a_2() {
            @Override
            public boolean a(String appId) {
                return true;
            }

            @Override
            public boolean a(com.g.a.b.f.a_2 req) {
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.putExtra("errCode", -1);
                context.startActivity(intent);
                return true;
            }
        };
    }
}
