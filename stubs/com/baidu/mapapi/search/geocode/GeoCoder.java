// Stand-in for the Baidu Map SDK (not served): geocodes from the places of /server/places.tsv, answering on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.platform.comapi.search.Places;

/**
 * Answers from the bundled places table, not Baidu's online service.
 */
public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The option's city is ignored; the address alone picks the place.
                Places.Place place = Places.find(option.address);
                GeoCodeResult result = place == null
                        ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                        : new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.location);
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any position gets the nearest table place's address, however far.
                Places.Place place = Places.nearest(option.location);
                ReverseGeoCodeResult result = place == null
                        ? new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                        : new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.address());
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
