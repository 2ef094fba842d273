// Stand-in for the Baidu Map SDK (not served): receives district search results.
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {

    void onGetDistrictResult(DistrictResult result);
}
