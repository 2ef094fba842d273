// Stand-in for the Baidu Map SDK (not served): parses a district search payload {"city"} into a DistrictResult.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONException;
import org.json.JSONObject;

class DistrictResultParser {

    static DistrictResult parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            DistrictResult result = new DistrictResult(SearchResult.ERRORNO.NO_ERROR);
            result.cityName = object.getString("city");
            return result;
        } catch (JSONException e) {
            return new DistrictResult(SearchResult.ERRORNO.RESULT_NOT_FOUND);
        }
    }
}
