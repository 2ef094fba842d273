/*
 * Places a phone call to the worker at the stored row position when the dialog's confirm button is
 * pressed.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


class WorkerListCallDialogListener implements DialogInterface.OnClickListener {

    private final WorkerListItemClickListener parent;
    private final int position;

    WorkerListCallDialogListener(WorkerListItemClickListener parent, int position) {

        this.parent = parent;
        this.position = position;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The number is looked up through the adapter when the button is pressed. ACTION_CALL
        // dials directly rather than opening the dialer, and it needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + parent.activity.workerAdapter.getItem(position).get("worker_phone").toString()));
        parent.activity.startActivity(intent);

    }
}
