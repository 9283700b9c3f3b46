/*
 * Static entry points for analytics events. Each overload finally calls the three-argument
 * onEvent, so the names differ only for their callers.
 */
package com.callevex.android.inner;

import android.content.Context;

import java.util.Map;

/**
 * StatisticsRouter's companion: every event goes to StatisticsRouter.statisticsAgent.
 */
public final class ReportSdk {

    public static void onEvent(Context context, String name) {
        // Without params the agent receives null.
        StatisticsRouter.statisticsAgent.onEvent(context, name, null);
    }

    public static void onEvent(Context context, String name, Map<String, ?> params) {
        StatisticsRouter.statisticsAgent.onEvent(context, name, params);
    }

    /**
     * onEventWithParams, onEventObject and report behave identically.
     */
    public static void onEventWithParams(Context context, String name, Map<String, ?> params) {
        onEvent(context, name, params);
    }

    public static void onEventObject(Context context, String name, Map<String, ?> params) {
        onEvent(context, name, params);
    }

    public static void report(Context context, String name, Map<String, ?> params) {
        onEvent(context, name, params);
    }

    /**
     * An event under tag alone, e.g. "pieces-draft" when a new draft is saved.
     */
    public static void debugReport(Context context, String tag) {
        // The tag serves as the event name, with null params.
        onEvent(context, tag);
    }
}
