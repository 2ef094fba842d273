package com.rallelor.xjdhs.activity;

import android.support.v7.app.ae;
import android.view.View;

/**
 * Asks for confirmation before marking the order complete.
 */
class CompleteOrderClickListener implements View.OnClickListener {
    final OrderServiceInfoActivity activity;

    CompleteOrderClickListener(OrderServiceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ae(activity)
                .a("提示").b("确认完成？")
                .a("确定", new ConfirmCompleteListener(this))
                .b("取消", new CancelDismissListener(this))
                .c();
    }
}
