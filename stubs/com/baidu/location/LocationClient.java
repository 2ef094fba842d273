// Stand-in for the Baidu Location SDK (not served): a plain stand-in device; start() reports one fix, from system property "xjdhs.location" ("lat,lng") or else the first place of /server/places.tsv, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.search.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    /**
     * The context is ignored: unlike Baidu's client, which starts a location service, this stub
     * reads no device or network position.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        String setting = System.getProperty("xjdhs.location");
        LatLng position;
        Places.Place place;
        if (setting != null) {
            String[] parts = setting.split(",");
            position = new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            place = Places.nearest(position);
        } else {
            place = Places.all().get(0);
            position = place.location;
        }
        boolean withAddress = option.isNeedAddress && place != null;
        return new BDLocation(position.latitude, position.longitude,
                withAddress ? place.address() : null, withAddress ? place.city : null);
    }
}
