/*
 * Checks that the address, customer name and phone are filled in before starting a geocode lookup
 * of the typed address.
 */
package com.rallelor.xjdhs.activity;

import android.view.View;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.jwenfeng.fastdev.util.ToastUtil;
import com.rallelor.xjdhs.util.EmptyChecker;

class GeocodeClickListener implements View.OnClickListener {
    private final AddAddress2Activity activity;

    GeocodeClickListener(AddAddress2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked in order, and only the first empty field is reported; for example, with name and
        // phone both empty only the name message shows.
        if (EmptyChecker.isEmpty(activity.addressInput)) {
            ToastUtil.show(activity, "请填写地址");
        } else if (EmptyChecker.isEmpty(activity.nameInput)) {
            ToastUtil.show(activity, "请填写客户姓名");
        } else if (EmptyChecker.isEmpty(activity.phoneInput)) {
            ToastUtil.show(activity, "请填写客户手机号码");
        } else {
            // The result arrives asynchronously through the geoCoder's own result listener, not
            // here.
            activity.geoCoder.geocode(new GeoCodeOption().city("中国").address(activity.addressInput.getText().toString()));
        }
    }
}
