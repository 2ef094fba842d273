// Stand-in for com.jwenfeng.fastdev (not served by any registry): obfuscated name of SpotsDialog.
package com.jwenfeng.fastdev.view.spotsdialog;

import android.content.Context;

public class d extends SpotsDialog {
    public d(Context context) {
        super(context);
    }
}
