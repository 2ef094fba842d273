// Stand-in for the JPush SDK (not served): a plain stand-in that logs the alias binding; no push messages arrive.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        Log.i("JPush", "alias " + alias + ", tags " + tags);
    }
}
