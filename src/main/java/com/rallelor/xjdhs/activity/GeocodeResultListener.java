/*
 * Receives Baidu geocoder results for the address-picking screen. Of the two callbacks, only a
 * successful reverse lookup changes anything: it writes the resolved address text into the
 * screen's address field.
 */
package com.rallelor.xjdhs.activity;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class GeocodeResultListener implements OnGetGeoCoderResultListener {

    final ChooseAddressActivity activity;

    GeocodeResultListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null &&
                geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {

        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null
                || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {

        } else {
            // The city is not updated here, only the displayed address.
            if (reverseGeoCodeResult.getAddress() != null) {
                // Only a successful lookup with a non-null address replaces the field text; in
                // every other case the previous text stays.
                activity.addressView.setText(reverseGeoCodeResult.getAddress());
            }
        }
    }

}
