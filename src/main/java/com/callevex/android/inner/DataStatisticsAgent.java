package com.callevex.android.inner;

import android.content.Context;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The statistics agent StatisticsRouter falls back to when no implementation class is present:
 * it writes each event to the log.
 */
public class DataStatisticsAgent {
    private static final Logger logger = LoggerFactory.getLogger(DataStatisticsAgent.class);

    public void onEvent(Context context, String name, Map<String, ?> params) {
        logger.info("onEvent name:{}, params:{}", name, params);
    }
}
