// Stand-in for the Baidu Map SDK (not served): SDK start-up; the stand-in map needs nothing set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
