/*
 * Reports whether a TextView holds no text or only whitespace.
 */
package com.rallelor.xjdhs.util;

import android.widget.TextView;

public class EmptyChecker {

    public static boolean isEmpty(TextView view) {
        return view.getText() == null || view.getText().toString().trim().equals("");
    }
}
