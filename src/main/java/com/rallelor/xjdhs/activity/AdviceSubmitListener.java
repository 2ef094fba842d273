/*
 * Checks that the feedback text is not blank before asking the activity to submit it.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;
import android.widget.Toast;

class AdviceSubmitListener implements View.OnClickListener {

    final AdviceActivity activity;

    AdviceSubmitListener(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Text of only spaces trims to empty and is rejected with a toast, so submit does not run.
        if (activity.contentEdit.getText() == null || activity.contentEdit.getText().toString().trim().equals("")) {
            Toast.makeText(activity, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            activity.submit();
        }
    }
}
