// Stand-in for the Baidu search engine's data (not served): the places of /server/places.tsv that geocoding, district search and location answer from.
package com.baidu.platform.comapi.search;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Places {

    public static final class Place {
        public final String province;
        public final String city;
        public final String district;
        public final String name;
        public final LatLng location;

        Place(String[] cols) {
            province = cols[0];
            city = cols[1];
            district = cols[2];
            name = cols[3];
            location = new LatLng(Double.parseDouble(cols[4]), Double.parseDouble(cols[5]));
        }

        /** Province, city, district and name; a city that is its own province is written once. */
        public String address() {
            return (province.equals(city) ? "" : province) + city + district + name;
        }
    }

    private static List<Place> all;

    /** The city that an address names: "[中国][…省]…市…". */
    private static final Pattern CITY = Pattern.compile("^(中国)?(.+?省)?(.+?市)");

    public static synchronized List<Place> all() {
        if (all == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("/server/places.tsv")) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    reader.readLine();
                    for (String line; (line = reader.readLine()) != null; ) {
                        String[] cols = line.split("\t");
                        if (cols.length >= 6) {
                            list.add(new Place(cols));
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            all = list;
        }
        return all;
    }

    /** The first place whose name or full address the given address contains, in the city the address names (if it
     *  names one: "...省...市..."), or null. */
    public static Place find(String address) {
        if (address == null) {
            return null;
        }
        Matcher matcher = CITY.matcher(address);
        String city = matcher.find() ? matcher.group(3) : null;
        for (Place place : all()) {
            if ((address.contains(place.name) || address.contains(place.address()))
                    && (city == null || city.equals(place.city))) {
                return place;
            }
        }
        return null;
    }

    /** The place nearest to the position, or null when there are none. */
    public static Place nearest(LatLng location) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : all()) {
            double distance = DistanceUtil.getDistance(location, place.location);
            if (distance < bestDistance) {
                best = place;
                bestDistance = distance;
            }
        }
        return best;
    }
}
