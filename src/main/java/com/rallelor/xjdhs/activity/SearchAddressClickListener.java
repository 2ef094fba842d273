/*
 * Starts a forward geocode of the typed address on the address-adding screen, or shows a toast
 * when the field is empty.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.util.EmptyChecker;

/**
 * 搜索地址
 */
class SearchAddressClickListener implements View.OnClickListener {

    final AddAddress1Activity activity;

    SearchAddressClickListener(AddAddress1Activity activity) {
        this.activity = activity;
    }


    /**
     * 查询地址
     */
    @Override
    public void onClick(View v) {
        if (EmptyChecker.isEmpty(activity.addressInput)) {
            ToastUtil.show(activity, "请填写地址");

        } else {
                // The city option is fixed to "中国", and the typed text is sent as the address.
                activity.geoCoder.geocode(new GeoCodeOption().city("中国").
                        address(activity.addressInput.getText().toString()));
        }
    }
}
