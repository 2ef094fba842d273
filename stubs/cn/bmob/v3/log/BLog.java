// Stand-in for the Bmob SDK (not served): its log, written to android.util.Log.
package cn.bmob.v3.log;

import android.util.Log;

public class BLog {

    public static void i(String msg) {
        Log.i("Bmob", msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
