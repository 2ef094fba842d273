// Stand-in for the Bmob SDK (not served): start-up (nothing to set up here) and the connect timeout its requests use.
package cn.bmob.v3;

import android.content.Context;

public class Bmob {

    public static void initialize(Context context, String applicationId) {
    }

    /** Connect timeout in seconds. */
    public static long getConnectTimeout() {
        return 15;
    }
}
