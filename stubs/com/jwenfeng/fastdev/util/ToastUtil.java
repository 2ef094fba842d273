// Stand-in for com.jwenfeng.fastdev (not served by any registry): toast util; an Integer is a string resource id.
package com.jwenfeng.fastdev.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void show(Context context, Object message) {
        CharSequence text = message instanceof Integer
                ? context.getText((Integer) message) : String.valueOf(message);
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
