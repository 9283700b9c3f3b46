/*
 * Static entry points for reporting events. onEvent and onEventWithParams forward to ReportSdk's
 * static methods, while onEventObject only writes the event to the log. Class loading also chooses
 * a DataStatisticsAgent: it loads an implementation class by name when possible and otherwise uses
 * a plain DataStatisticsAgent.
 */
package com.callevex.android.inner;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class StatisticsRouter {

    public static final ReportSdk Companion = new ReportSdk();

    public static final void onEvent(Context context, String name) {
        Companion.getClass();
        ReportSdk.onEvent(context, name);
    }

    public static final void onEventWithParams(Context context, String name, Map map) {
        Companion.getClass();
        ReportSdk.onEventWithParams(context, name, map);
    }

    public static final void onEventObject(Context context, String name, HashMap argMap) {
        StatisticsRouter.Companion.getClass();
        DataStatisticsAgent agent = statisticsAgent;
        agent.getClass();
        String message = "onEventObject name:" + name + ", argMap:" + argMap;
        // Example line: "onEventObject name:share, argMap:{id=3}", with the map shown through
        // HashMap.toString.
        log.info(message);
    }


    static {
        DataStatisticsAgent agent;
        Logger logger = LoggerFactory.getLogger(StatisticsRouter.class);
        log = logger;
        // Uses a default agent when the implementation class cannot be loaded.
        try {
            Class<?> cls = Class.forName("com.brinotia.android.third.facade.data.statistics.impl.DataStatisticsAgentImpl");
            // newInstance needs an accessible no-argument constructor; any failure, including a
            // missing class, lands in the catch below.
            Object instance = cls.newInstance();
            DataStatisticsAgent candidate = null;
            // A loaded object that is not a DataStatisticsAgent is dropped for the default one.
            if (instance instanceof DataStatisticsAgent) {
                candidate = (DataStatisticsAgent) instance;
            }
            if (candidate == null) {
                candidate = new DataStatisticsAgent();
            }
            agent = candidate;
        } catch (Throwable e) {
            agent = new DataStatisticsAgent();
        }
        statisticsAgent = agent;
    }

    public static final Logger log;

    /**
     * Not final, so it can be replaced after class loading.
     */
    public static DataStatisticsAgent statisticsAgent;
}
