/*
 * Wraps a string-keyed map so it can be passed as Serializable, copying the given entries into its
 * own HashMap.
 */
package com.rallelor.xjdhs.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SerializableMap implements Serializable {

    private final HashMap<String, Object> data;

    public SerializableMap(Map<String, Object> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, Object> getData() {
        return data;
    }
}
