// Stand-in for the Bmob SDK (not served): the connect timeout its requests use.
package cn.bmob.v3;

public class Bmob {

    /** Connect timeout in seconds. */
    public static long getConnectTimeout() {
        return 15;
    }
}
