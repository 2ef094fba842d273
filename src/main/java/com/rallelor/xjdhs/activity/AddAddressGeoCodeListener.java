/*
 * Turns a forward geocoding reply into the result of AddAddress1Activity. On a successful lookup
 * it returns the typed address text and its coordinates to the calling screen, then closes that
 * screen. Reverse geocoding replies are received but lead to no action.
 */
package com.rallelor.xjdhs.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class AddAddressGeoCodeListener implements OnGetGeoCoderResultListener {
    private final AddAddress1Activity activity;

    AddAddressGeoCodeListener(AddAddress1Activity activity){
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if(geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            Intent intent = new Intent();
            intent.putExtra("address",activity.addressInput.getText().toString());
            // The point is written longitude first, then latitude, joined by a comma. A reply at
            // longitude 116.4, latitude 39.9 therefore gives "116.4,39.9".
            intent.putExtra("addressPoint",geoCodeResult.getLocation().longitude+","+geoCodeResult.getLocation().latitude);
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
        }

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if(reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if(reverseGeoCodeResult.getAddress() != null) {

            }

        }
    }
}
