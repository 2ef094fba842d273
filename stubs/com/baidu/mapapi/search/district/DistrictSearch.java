// Stand-in for the Baidu Map SDK (not served): district search over the places of /server/places.tsv, answered on the main thread through DistrictSearch$a.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comapi.search.Places;
import com.baidu.platform.comapi.search.b_2;

import org.json.JSONException;
import org.json.JSONObject;

public class DistrictSearch {

    /** Set by destroy(): nothing is delivered afterwards. */
    boolean b;
    OnGetDistricSearchResultListener c;

    private final b_2 callback = new DistrictSearch$a(this);

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        c = listener;
    }

    public boolean searchDistrict(final DistrictSearchOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String payload = search(option);
                if (payload == null) {
                    callback.a(11);
                } else {
                    callback.m(payload);
                }
            }
        });
        return true;
    }

    public void destroy() {
        b = true;
    }

    /** Payload with the city name and the centre of its matching places, or null when none match. */
    private static String search(DistrictSearchOption option) {
        if (option.cityName == null || option.cityName.isEmpty()) {
            return null;
        }
        String city = null;
        double lat = 0;
        double lng = 0;
        int count = 0;
        for (Places.Place p : Places.all()) {
            if (p.city.startsWith(option.cityName)
                    && (option.districtName == null || p.district.startsWith(option.districtName))) {
                city = p.city;
                lat += p.location.latitude;
                lng += p.location.longitude;
                count++;
            }
        }
        if (count == 0) {
            return null;
        }
        try {
            return new JSONObject().put("city", city).put("lat", lat / count).put("lng", lng / count).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
