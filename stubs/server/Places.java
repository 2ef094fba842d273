// Stand-in for the app's server (not reachable here): the Baidu place-suggestion answer, from places.tsv.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Places {

    private Places() {
    }

    /** Rows of places.tsv: province, city, district, name, lat, lng. */
    static List<String[]> rows() {
        List<String[]> rows = new ArrayList<>();
        try (InputStream in = Data.open("places.tsv")) {
            if (in == null) return rows;
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            r.readLine();
            for (String line; (line = r.readLine()) != null; ) {
                String[] f = line.split("\t");
                if (f.length >= 6) rows.add(f);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    static String suggest(String query, String region) {
        List<String[]> hits = new ArrayList<>();
        if (query != null && !query.trim().isEmpty()) {
            for (String[] f : rows()) {
                if ((f[0] + f[1] + f[2] + f[3]).contains(query.trim())) hits.add(f);
            }
        }
        String city = region == null ? "" : region.replace("市", "").trim();
        List<String[]> inRegion = new ArrayList<>();
        for (String[] f : hits) {
            if (!city.isEmpty() && f[1].contains(city)) inRegion.add(f);
        }
        if (!inRegion.isEmpty()) hits = inRegion;
        List<Object> result = new ArrayList<>();
        for (String[] f : hits.subList(0, Math.min(10, hits.size()))) {
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("lat", Double.valueOf(f[4]));
            location.put("lng", Double.valueOf(f[5]));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", f[3]);
            item.put("city", f[1]);
            item.put("district", f[2]);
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
