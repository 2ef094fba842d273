// Stand-in for com.jwenfeng.fastdev (not served by any registry): JSON text to Map/List (objects -> Map, arrays -> List).
package com.jwenfeng.fastdev.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonUtil {
    public static Map<String, Object> toMap(String json) throws JSONException {
        return map(new JSONObject(json));
    }

    public static List<Map<String, Object>> toList(String key, String json) throws JSONException {
        return list(new JSONObject(json).getJSONArray(key));
    }

    public static List<Map<String, Object>> toList(String json) throws JSONException {
        return list(new JSONArray(json));
    }

    private static Map<String, Object> map(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, value(object.get(key)));
        }
        return map;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List list(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(value(array.get(i)));
        }
        return list;
    }

    private static Object value(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return map((JSONObject) value);
        }
        return value instanceof JSONArray ? list((JSONArray) value) : value;
    }
}
