/*
 * Reads the ROUTE_PARAM JSON string from an intent and returns its top-level entries as an
 * insertion-ordered map with string keys.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class RouteParams {
    public static LinkedHashMap parseRouteParams(Intent intent) {
        String routeParam = intent.getStringExtra("ROUTE_PARAM");
        if (routeParam == null) {
            // A missing extra is treated as an empty JSON object, which gives an empty map.
            routeParam = "{}";
        }
        LinkedHashMap params = new LinkedHashMap();
        Map map = JSON.parseObject(routeParam, Map.class);
        // Throws when the text parses to null, so the loop below always has a map.
        Intrinsics.checkNotNull(map);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Entries with null values are dropped. Keys pass through String.valueOf, so a null
            // key becomes "null".
            if (entry.getValue() != null) {
                params.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return params;
    }
}
