package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final ImageItemClickListener owner;

    NoOpDialogListener(ImageItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // NoOp
    }
}
