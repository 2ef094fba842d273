// Stand-in for the Baidu Map SDK (not served): district search over the places of /server/places.tsv, answered on the main thread through DistrictSearchCallback.
package com.baidu.mapapi.search.district;

import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comapi.search.Places;
import com.baidu.platform.comapi.search.SearchCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class DistrictSearch {

    /** Set by destroy(): nothing is delivered afterwards. */
    boolean destroyed;
    OnGetDistricSearchResultListener listener;

    private final SearchCallback callback = new DistrictSearchCallback(this);

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchDistrict(final DistrictSearchOption option) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String payload = search(option);
                if (payload == null) {
                    callback.onError(11);
                } else {
                    callback.onDistrictResult(payload);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Payload with the name of the first city starting with the one asked for, or null when none does. */
    private static String search(DistrictSearchOption option) {
        if (option.cityName == null || option.cityName.isEmpty()) {
            return null;
        }
        for (Places.Place place : Places.all()) {
            if (place.city.startsWith(option.cityName)) {
                try {
                    return new JSONObject().put("city", place.city).toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
