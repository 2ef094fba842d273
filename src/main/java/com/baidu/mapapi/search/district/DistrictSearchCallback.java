package com.baidu.mapapi.search.district;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.platform.comapi.search.SearchCallback;

/**
 * Callback adapter for one DistrictSearch: only onDistrictResult and onError do anything, every other
 * notification is ignored.
 */
class DistrictSearchCallback implements SearchCallback {

    final DistrictSearch search;

    DistrictSearchCallback(DistrictSearch search) {
        this.search = search;
    }

    @Override
    public void a(String s) {

    }

    @Override
    public void b(String s) {

    }

    @Override
    public void c(String s) {

    }

    @Override
    public void d(String s) {

    }

    @Override
    public void e(String s) {

    }

    @Override
    public void f(String s) {

    }

    @Override
    public void g(String s) {

    }

    @Override
    public void h(String s) {

    }

    @Override
    public void i(String s) {

    }

    @Override
    public void j(String s) {

    }

    @Override
    public void k(String s) {

    }

    @Override
    public void l(String s) {

    }

    @Override
    public void onDistrictResult(String result) {
        // Nothing is delivered once search.destroyed is set, and a null or empty payload is dropped
        // without any callback.
        if (!search.destroyed && result != null && result.length() > 0) {
            if (search.listener != null) {
                search.listener.onGetDistrictResult(DistrictResultParser.parse(result));
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        // Same gate as onDistrictResult: a set search.destroyed or no listener suppresses error delivery.
        if (!search.destroyed && search.listener != null) {
            // Map the search engine's numeric error code to a result error
            SearchResult.ERRORNO errorno = null;
            switch (errorCode) {
                case 500:
                    errorno = SearchResult.ERRORNO.KEY_ERROR;
                    break;
                case 11:
                    errorno = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    break;
                case 2:
                    errorno = SearchResult.ERRORNO.NETWORK_ERROR;
                    break;
                case 8:
                    errorno = SearchResult.ERRORNO.NETWORK_TIME_OUT;
                    break;
                case 107:
                    errorno = SearchResult.ERRORNO.PERMISSION_UNFINISHED;
                    break;
                default:
                    break;
            }

            // Codes outside the five mapped above leave errorno null, so the listener is never
            // called for them.
            if (errorno != null) {
                search.listener.onGetDistrictResult(new DistrictResult(errorno));
            }
        }

    }

}
