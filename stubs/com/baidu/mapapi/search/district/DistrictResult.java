// Stand-in for the Baidu Map SDK (not served): a district search result (the city name).
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.search.core.SearchResult;

public class DistrictResult extends SearchResult {

    String cityName;

    public DistrictResult(ERRORNO error) {
        super(error);
    }

    public String getCityName() {
        return cityName;
    }
}
