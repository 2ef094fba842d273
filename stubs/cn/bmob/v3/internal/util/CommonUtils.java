// Stand-in for the Bmob SDK (not served): byte and folder helpers of its requests.
package cn.bmob.v3.internal.util;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class CommonUtils {

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static boolean mkdirs(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }
}
