/*
 * Logs a "main_view_tab_request" session event whose payload is the target wrapped as a one-key
 * map and serialized to JSON.
 */
package com.callevex.android.inner;

import kotlin.collections.MapsKt;
import com.alnedex.android.basics.service.third.json.JsonUtil;
import kotlin.Pair;

public final class MainViewTabTracker {

    public static void reportTabRequest(String target) {
        SessionLogRegistry.Companion.record("main_view_tab_request", JsonUtil.Companion.toJson(MapsKt.mapOf(new Pair("target", target))));
    }
}
