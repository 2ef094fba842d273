/*
 * Applies the project type picked from a list dialog. The position is stored 1-based as "type", so
 * position 0 gives "1". Position 3, the fourth item, switches the quantity field to area wording.
 * The price is then recalculated.
 */
package com.rallelor.xjdhs.activity;

import android.content.DialogInterface;

class OrderProjectTypeListener implements DialogInterface.OnClickListener{
    private final OrderAddProjectActivity activity;
    private final String[] items;

    OrderProjectTypeListener(OrderAddProjectActivity activity, String[] items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.typeText.setText(items[which]);
        activity.orderParams.put("type",""+(which+1));
        if (which==3){
            activity.unitText.setText("面积");
            activity.numberEdit.setHint("请输入面积");
        }else {
            activity.unitText.setText("数量");
            activity.numberEdit.setHint("请输入数量");
        }
        activity.updatePrice();
    }
}
