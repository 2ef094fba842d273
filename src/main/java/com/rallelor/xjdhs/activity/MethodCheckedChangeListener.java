/*
 * Uses GONE for order_add_method_1, so the number input takes no layout space. Nothing is cleared,
 * so typed text stays in the hidden field.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.rallelor.xjdhs.R;

//选中 order_add_method_1 时隐藏输入框，否则显示
  class MethodCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final OrderAddMethodActivity activity;

    MethodCheckedChangeListener(OrderAddMethodActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
      if (checkedId == R.id.order_add_method_1) {
        activity.numberEdit.setVisibility(View.GONE);
      } else {
        activity.numberEdit.setVisibility(View.VISIBLE);
      }
    }
  }
