// Stand-in for com.jwenfeng.fastdev (not served by any registry): toast util, served by d.f.
package com.jwenfeng.fastdev.util;

import android.content.Context;

public class ToastUtil {
    public static void show(Context context, String message) {
        com.jwenfeng.fastdev.d.f.a(context, message);
    }
}
