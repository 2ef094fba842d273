// Stand-in for com.jwenfeng.fastdev (not served by any registry): modal "loading" progress dialog.
package com.jwenfeng.fastdev.view.spotsdialog;

import android.app.ProgressDialog;
import android.content.Context;

public class SpotsDialog extends ProgressDialog {
    public SpotsDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setMessage("加载中...");
    }
}
