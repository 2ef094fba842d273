/*
 * Shows a Baidu map for picking an address. onCreate builds the toolbar first. It then sets up the
 * address label, the confirm button, the map with a tap listener and a geocoder with a result
 * listener. Last, it starts a location client that asks for address details. Each listener object
 * is handed this activity, so it can reach the package-visible fields such as the map, marker,
 * geocoder, address view, addressPoint and city. The map view is passed the activity's resume,
 * pause and destroy, and teardown also stops locating and frees the geocoder.
 */
package com.rallelor.xjdhs.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.rallelor.xjdhs.R;
import com.rallelor.xjdhs.app.MyActivity;

/**
 * 选择地址
 */
public class ChooseAddressActivity extends MyActivity {

    MapView mapView;
    BaiduMap baiduMap;
    Marker marker;
    BitmapDescriptor markerIcon;
    TextView addressView;

    GeoCoder geoCoder;
    LocationClient locationClient;
    boolean firstLocate = true;

    // "lng,lat" of the chosen point
    String addressPoint;
    String city;

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("选择地址");
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        toolbar.setNavigationIcon(R.mipmap.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AddressBackClickListener(this));
    }

    private void initViews() {
        addressView = (TextView) findViewById(R.id.choose_address_address);
        findViewById(R.id.choose_address_confirm).setOnClickListener(new ConfirmAddressClickListener(this));

        markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher);
        mapView = (MapView) findViewById(R.id.choose_address_map);
        // getMap returns the controller behind the MapView, and the tap listener is attached to
        // it, not to the view.
        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(new MapClickListener(this));

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new GeocodeResultListener(this));
    }

    private void initLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // Asks the SDK to include address details in each location result, not only coordinates.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new LocationListener(this));
        // Results reach the registered listener only after start, and onDestroy calls stop to end
        // them.
        locationClient.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);

        initToolbar();
        initViews();
        initLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Locating stops and the geocoder is destroyed before the map view, all before
        // super.onDestroy. Nulling mapView drops the reference to the destroyed view.
        locationClient.stop();
        geoCoder.destroy();
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }
}
