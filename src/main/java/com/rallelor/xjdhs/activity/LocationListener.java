/*
 * Handles a location fix on the address-picking screen. The first fix drops a draggable marker,
 * centres the map and records the point. Every fix that carries an address fills the address field
 * and the city, and the location client is stopped after handling.
 */
package com.rallelor.xjdhs.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 定位完成回调接口
 */
public class LocationListener implements BDLocationListener {

    final ChooseAddressActivity activity;

    public LocationListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A fix that arrives after the map view is gone is ignored, and the location client is not
        // stopped in that case.
        if (bdLocation == null || activity.mapView == null) {
            return;
        }

        // Clearing the flag before drawing keeps later fixes from adding a second marker.
        if (activity.firstLocate) {
            activity.firstLocate = false;
            LatLng ll = new LatLng(bdLocation.getLatitude(),
                    bdLocation.getLongitude());

            OverlayOptions option = new MarkerOptions().position(ll)
                    .icon(activity.markerIcon).zIndex(9).draggable(true);

            activity.marker = (Marker) activity.baiduMap.addOverlay(option);

            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
            activity.baiduMap.animateMapStatus(update);

            // Longitude comes first, matching the order a map tap stores.
            activity.addressPoint = ll.longitude + "," + ll.latitude;
        }

        if (bdLocation.getAddrStr() != null) {
            activity.addressView.setText(bdLocation.getAddrStr());
            // The city is set only when an address string came with the fix.
            activity.city = bdLocation.getCity();
        }

        activity.locationClient.stop();
    }

}
