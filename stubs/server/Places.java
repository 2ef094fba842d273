// Stand-in for the app's server (not reachable here): the Baidu place-suggestion answer, from places.tsv.
package server;

import com.baidu.platform.comapi.search.Places.Place;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Places {

    private Places() {
    }

    /**
     * Only query and region are read, and status is always 0; Baidu's suggestion service instead
     * returns an error status when the ak key is missing or invalid.
     */
    static String suggest(String query, String region) {
        List<Place> hits = new ArrayList<>();
        if (query != null && !query.trim().isEmpty()) {
            for (Place place : com.baidu.platform.comapi.search.Places.all()) {
                if ((place.province + place.city + place.district + place.name).contains(query.trim())) hits.add(place);
            }
        }
        String city = region == null ? "" : region.replace("市", "").trim();
        List<Place> inRegion = new ArrayList<>();
        for (Place place : hits) {
            if (!city.isEmpty() && place.city.contains(city)) inRegion.add(place);
        }
        if (!inRegion.isEmpty()) hits = inRegion;
        List<Object> result = new ArrayList<>();
        for (Place place : hits.subList(0, Math.min(10, hits.size()))) {
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("lat", place.location.latitude);
            location.put("lng", place.location.longitude);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", place.name);
            item.put("city", place.city);
            item.put("district", place.district);
            item.put("location", location);
            result.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 0);
        reply.put("message", "ok");
        reply.put("result", result);
        return Data.json(reply);
    }
}
