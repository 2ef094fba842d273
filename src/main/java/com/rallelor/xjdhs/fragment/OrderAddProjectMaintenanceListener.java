/*
 * Radio listener for the maintenance-period dialog of the project form. The checked button sets
 * the period label and price, makes maintenanceLayout visible and closes the fragment's
 * alertDialog. Prices use monthlyMaintenancePrice as it stands at that moment; the fee callback
 * does not touch maintenancePriceView, so a rate that arrives later leaves an earlier choice at
 * its old price.
 */
package com.rallelor.xjdhs.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.rallelor.xjdhs.R;

/**
 * Maps the chosen maintenance radio button to a period and a price, where the price is months
 * times the per-month rate monthlyMaintenancePrice.
 */
class OrderAddProjectMaintenanceListener implements RadioGroup.OnCheckedChangeListener {
    final OrderAddProjectFragment fragment;

    OrderAddProjectMaintenanceListener(OrderAddProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Example: with monthlyMaintenancePrice = 50, button one shows ￥50, button three ￥300, and
        // the fallback branch ￥1200.
        if (checkedId == R.id.order_maintenance_radioBtn_one) {
            fragment.maintenanceLayout.setVisibility(View.VISIBLE);
            fragment.maintenanceTimeView.setText("维保1个月：");
            // The month count appears twice, in the label and as the multiplier, so changing a
            // period means changing both in the same branch.
            fragment.maintenancePriceView.setText("￥" + 1 * fragment.monthlyMaintenancePrice);

        } else if (checkedId == R.id.order_maintenance_radioBtn_two) {
            fragment.maintenanceLayout.setVisibility(View.VISIBLE);
            fragment.maintenanceTimeView.setText("维保3个月：");
            fragment.maintenancePriceView.setText("￥" + 3 * fragment.monthlyMaintenancePrice);

        } else if (checkedId == R.id.order_maintenance_radioBtn_three) {
            fragment.maintenanceLayout.setVisibility(View.VISIBLE);
            fragment.maintenanceTimeView.setText("维保6个月：");
            fragment.maintenancePriceView.setText("￥" + 6 * fragment.monthlyMaintenancePrice);

        } else if (checkedId == R.id.order_maintenance_radioBtn_four) {
            fragment.maintenanceLayout.setVisibility(View.VISIBLE);
            fragment.maintenanceTimeView.setText("维保9个月：");
            fragment.maintenancePriceView.setText("￥" + 9 * fragment.monthlyMaintenancePrice);

        } else if (checkedId == R.id.order_maintenance_radioBtn_five) {
            fragment.maintenanceLayout.setVisibility(View.VISIBLE);
            fragment.maintenanceTimeView.setText("维保12个月：");
            fragment.maintenancePriceView.setText("￥" + 12 * fragment.monthlyMaintenancePrice);

        } else {
            fragment.maintenanceLayout.setVisibility(View.VISIBLE);
            fragment.maintenanceTimeView.setText("维保24个月：");
            fragment.maintenancePriceView.setText("￥" + 24 * fragment.monthlyMaintenancePrice);
        }
        // alertDialog must be the dialog that holds this radio group; it is closed after any
        // choice, including the fallback one.
        fragment.alertDialog.dismiss();
    }
}
