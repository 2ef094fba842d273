// Stand-in for com.jwenfeng.fastdev (not served by any registry): log util, served by util.LogUtil.
package com.jwenfeng.fastdev.d;

import com.jwenfeng.fastdev.util.LogUtil;

public class c {
    public static void a(String msg) {
        LogUtil.log("fastdev", msg);
    }

    public static void b(String msg) {
        LogUtil.log("fastdev", msg);
    }

    public static void d(String msg) {
        LogUtil.d(msg);
    }
}
