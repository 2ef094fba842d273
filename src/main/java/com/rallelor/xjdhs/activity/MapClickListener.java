/*
 * Moves the chosen point on the address-picking map to wherever the user taps. The old marker is
 * replaced, a reverse geocode is requested for the new point, and the point is recorded for the
 * confirm step.
 */
package com.rallelor.xjdhs.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * 地图点击事件
 */
class MapClickListener implements BaiduMap.OnMapClickListener {

    final ChooseAddressActivity activity;

    MapClickListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {

        // The marker is null before the first location fix or tap, so the removal is guarded.
        if (activity.marker != null) {
            activity.marker.remove();
        }

        OverlayOptions option = new MarkerOptions().position(latLng)
                .icon(activity.markerIcon).zIndex(9).draggable(true);

        activity.marker = (Marker) activity.baiduMap.addOverlay(option);
        // The address field is filled later, when the geocoder delivers its result.
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

        // Stored as "longitude,latitude", e.g. "116.40,39.91".
        activity.addressPoint = latLng.longitude + "," + latLng.latitude;

    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
