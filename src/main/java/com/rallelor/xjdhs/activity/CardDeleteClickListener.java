/*
 * Asks for confirmation before one card is deleted. A click on a row's delete icon builds a
 * dialog, and each of its two buttons gets a handler that keeps a reference back to this listener.
 */
package com.rallelor.xjdhs.activity;

import android.app.AlertDialog;
import android.view.View;

import com.rallelor.xjdhs.R;

import java.util.Map;

class CardDeleteClickListener implements View.OnClickListener {

    final CardListAdapter adapter;
    /**
     * Map of the card shown in this row; the confirm handler reads its card_id key.
     */
    final Map data;

    CardDeleteClickListener(CardListAdapter adapter, Map data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity,
                R.style.AppCompatAlertDialogStyle);
        builder.setMessage("确认删除么？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DeleteConfirmClickListener(this));
        builder.setNegativeButton("取消", new DeleteCancelClickListener(this));
        builder.create().show();
    }

}
