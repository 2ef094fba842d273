/*
 * Receives Baidu geocoding results for the add-address screen. A successful forward lookup puts
 * the typed address, name and phone, plus the coordinates that were found, into a result intent
 * and closes the activity. A null or failed result leaves the screen open and changes nothing.
 */
package com.rallelor.xjdhs.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class AddAddress2GeoCodeListener implements OnGetGeoCoderResultListener {

    private final AddAddress2Activity activity;

    AddAddress2GeoCodeListener(AddAddress2Activity activity) {

        this.activity = activity;

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

        } else {

            Intent intent = new Intent();
            intent.putExtra("address", activity.addressInput.getText().toString());
            intent.putExtra("name", activity.nameInput.getText().toString());
            intent.putExtra("phone", activity.phoneInput.getText().toString());
            // The point is stored as "longitude,latitude" using default double formatting, e.g.
            // longitude 116.40 and latitude 39.90 become "116.4,39.9".
            intent.putExtra("addressPoint", result.getLocation().longitude + "," + result.getLocation().latitude);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

        }

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

        } else {

            if (result.getAddress() != null) {

            }

        }

    }
}
