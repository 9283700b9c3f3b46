/*
 * reportLog logs the data as JSON, then sends it to StatisticsRouter as the event report_log with
 * every value turned into a string; the one-argument form sends {action: action}.
 */
package com.alnedex.android.basics.service.util

import com.alibaba.fastjson.JSON
import com.callevex.android.inner.AppContextProvider
import com.callevex.android.inner.StatisticsRouter
import org.slf4j.LoggerFactory

/**
 * Logs app events (launch, page routes) and passes them to the statistics agent.
 */
object ReportUtil {
    private val logger = LoggerFactory.getLogger(ReportUtil::class.java)

    @JvmStatic
    fun reportLog(action: String) {
        reportLog(mapOf("action" to action))
    }

    @JvmStatic
    fun reportLog(data: Map<String, Any?>) {
        logger.info("reportLog {}", JSON.toJSONString(data))
        val params = HashMap<String, String>()
        // A null value becomes the text "null", so no key is dropped.
        data.forEach { (k, v) -> params[k] = v.toString() }
        StatisticsRouter.onEventWithParams(AppContextProvider.getContext(), "report_log", params)
    }
}
