// Stand-in for the Baidu Map SDK (not served): a district search result (city name and centre).
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class DistrictResult extends SearchResult {

    String cityName;
    LatLng centerPt;

    public DistrictResult(ERRORNO error) {
        super(error);
    }

    public String getCityName() {
        return cityName;
    }

    public LatLng getCenterPt() {
        return centerPt;
    }
}
