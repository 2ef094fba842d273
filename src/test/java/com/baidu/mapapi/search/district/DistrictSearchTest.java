/*
 * Checks that DistrictSearch hands each outcome to its listener only once the main looper runs,
 * and not at all after destroy. It also checks that DistrictSearchCallback turns certain error
 * codes into ERRORNO values. The instance initializer registers results::add, so every delivered
 * DistrictResult lands in the list.
 */
package com.baidu.mapapi.search.district;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DistrictSearchCallback, the callback through which the district search hands its outcome. */
@RunWith(RobolectricTestRunner.class)
public class DistrictSearchTest {
    private final List<DistrictResult> results = new ArrayList<>();
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh search and an empty
     * list.
     */
    private final DistrictSearch search = DistrictSearch.newInstance();

    {
        search.setOnDistrictSearchListener(results::add);
    }

    @Test
    public void searchDeliversUntilDestroyed() {
        search.searchDistrict(new DistrictSearchOption().cityName("广州市"));
        // A city with no match still calls back, with RESULT_NOT_FOUND.
        search.searchDistrict(new DistrictSearchOption().cityName("火星市"));
        // Nothing is counted until the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
        assertEquals(ERRORNO.NO_ERROR, results.get(0).error);
        assertEquals("广州市", results.get(0).getCityName());
        assertEquals(ERRORNO.RESULT_NOT_FOUND, results.get(1).error);

        search.searchDistrict(new DistrictSearchOption().cityName("广州市"));
        search.searchDistrict(new DistrictSearchOption().cityName("火星市"));
        // destroy comes before the looper runs, so the two queued outcomes never reach the
        // listener and the count stays at 2.
        search.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
    }

    @Test
    public void callbackMapsFiveCodesAndDropsTheRest() {
        DistrictSearchCallback callback = new DistrictSearchCallback(search);
        // A null or empty result string and error code 0 produce no callback at all.
        callback.onDistrictResult(null);
        callback.onDistrictResult("");
        callback.onError(0);
        assertEquals(0, results.size());
        // In call order, 500 gives KEY_ERROR, 11 RESULT_NOT_FOUND, 2 NETWORK_ERROR, 8
        // NETWORK_TIME_OUT and 107 PERMISSION_UNFINISHED.
        int[] codes = {500, 11, 2, 8, 107};
        for (int code : codes) callback.onError(code);
        List<ERRORNO> errors = new ArrayList<>();
        for (DistrictResult r : results) errors.add(r.error);
        assertEquals(List.of(ERRORNO.KEY_ERROR, ERRORNO.RESULT_NOT_FOUND, ERRORNO.NETWORK_ERROR,
                ERRORNO.NETWORK_TIME_OUT, ERRORNO.PERMISSION_UNFINISHED), errors);
    }
}
