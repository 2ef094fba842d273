/*
 * Asks for confirmation before calling a worker. Clicking a row builds an alert that shows the
 * worker's name. Its confirm button gets a WorkerListCallDialogListener bound to that row's
 * position, and its cancel button only dismisses the dialog.
 */
package com.rallelor.xjdhs.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.rallelor.xjdhs.R;


class WorkerListItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Package-visible so the dialog listeners can reach the activity's adapter and start the call.
     */
    final WorkerListActivity activity;

    WorkerListItemClickListener(WorkerListActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setMessage("是否拨打" + activity.workerAdapter.getItem(position).get("worker_name").toString() + "的电话？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new WorkerListCallDialogListener(this, position));
        builder.setNegativeButton("取消", new WorkerListCancelDialogListener(this));
        builder.create().show();

    }

}
