package com.baidu.mapapi.search.district;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.platform.comapi.search.b_2;

/**
 * Callback adapter for one DistrictSearch: only m and a(int) do anything, every other notification
 * is ignored.
 */
class DistrictSearch$a implements b_2 {

    final DistrictSearch a;

    DistrictSearch$a(DistrictSearch searchT) {
        a = searchT;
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
    public void m(String result) {
        // Nothing is delivered once a.b is set, and a null or empty payload is dropped without any
        // callback.
        if (!a.b && result != null && result.length() > 0) {
            if (a.c != null) {
                a.c.onGetDistrictResult(a_2.a(result));
            }
        }
    }

    @Override
    public void a(int errorCode) {
        // Same gate as m: a set a.b or no listener suppresses error delivery.
        if (!a.b && a.c != null) {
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
                a.c.onGetDistrictResult(new DistrictResult(errorno));
            }
        }

    }

}
