/*
 * Returns the chosen method to the caller of OrderAddMethodActivity as an int "method" extra. When
 * the first option is checked the value is 0. Otherwise the typed floor number is used; an empty
 * field only shows a prompt and keeps the screen open.
 */
package com.rallelor.xjdhs.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.util.EmptyChecker;

class OrderMethodConfirmListener implements View.OnClickListener{
    private final OrderAddMethodActivity activity;

    OrderMethodConfirmListener(OrderAddMethodActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.method1Button.isChecked()){
            Intent intent = new Intent();
            intent.putExtra("method",0);
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
        }else{
            if (EmptyChecker.isEmpty(activity.numberEdit)){
                ToastUtil.show(activity, "请输入楼层");
            }else {
                Intent intent = new Intent();
                // Typed text "6" is sent as the int 6.
                intent.putExtra("method",Integer.parseInt(activity.numberEdit.getText().toString()));
                activity.setResult(Activity.RESULT_OK,intent);
                activity.finish();
            }
        }
    }
}
