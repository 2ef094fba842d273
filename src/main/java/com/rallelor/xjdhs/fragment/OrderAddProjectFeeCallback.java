/*
 * Handles the reply of the fee lookup for the project order form. The reply is a JSON array whose
 * first row supplies feeId and the door, floor, monthly maintenance and distance rates, which the
 * fragment's count and maintenance listeners read afterwards. onError and both branches of
 * onResponse dismiss loadingDialog, so it must be set before the request is sent.
 */
package com.rallelor.xjdhs.fragment;

import android.widget.Toast;

import com.jwenfeng.fastdev.http.ResultCallback;
import com.jwenfeng.fastdev.util.JsonUtil;
import com.jwenfeng.fastdev.util.LogUtil;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.R;
import com.squareup.okhttp.Request;

import java.util.Map;

import org.json.JSONException;

class OrderAddProjectFeeCallback extends ResultCallback<String> {
    final OrderAddProjectFragment fragment;

    OrderAddProjectFeeCallback(OrderAddProjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Request request, Exception e) {
        fragment.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(String response) {
        LogUtil.d(response);
        // An empty array means no fee row exists for the chosen area, so address1View is cleared
        // to make the user pick again.
        if (response.equals("[]")) {
            Toast.makeText(fragment.getActivity(), "该地区没有覆盖，请重新选择地区", Toast.LENGTH_SHORT).show();
            fragment.address1View.setText("");
            fragment.loadingDialog.dismiss();
        } else {
            try {
                Map data = JsonUtil.toList(response).get(0);
                fragment.feeId = data.get("fee_id").toString();
                fragment.doorUnitPrice = Integer.parseInt(data.get("fee_price1").toString());
                // Installation is repriced at once from the count already in doorEdit, which must
                // hold an integer; for example fee_price1 of 200 with 3 doors shows ￥600.
                fragment.installPriceView.setText("￥" + fragment.doorUnitPrice * Integer.parseInt(fragment.doorEdit.getText().toString()));
                fragment.floorUnitPrice = Integer.parseInt(data.get("fee_price2").toString());
                fragment.monthlyMaintenancePrice = Integer.parseInt(data.get("fee_price3").toString());
                fragment.distanceUnitPrice = Integer.parseInt(data.get("fee_price4").toString());
                // A distance measured before this reply is priced again at this rate.
                if (fragment.distanceKm >= 30) {
                    fragment.distancePriceView.setText("￥" + (fragment.distanceKm - 30) * fragment.distanceUnitPrice);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // An unreadable fee row prices nothing, so the address is to be chosen again.
                fragment.address1View.setText("");
                ToastUtil.show(fragment.getActivity(), R.string.intent_error);
            }
            fragment.loadingDialog.dismiss();
        }
    }
}
