/*
 * Sends report requests as HTTP GETs. One overload only returns a callback for the caller to run.
 * The other overload and uploadUrl launch a coroutine on the shared scope, make the blocking GET
 * there and only log the reply. Callers reach it through INSTANCE.
 */
package com.alnedex.android.direct.service.api.report

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.callback.common.CommonHttpStatefulCallBack
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.callevex.android.inner.CharsetHolder
import com.callevex.android.inner.CoroutineLauncher
import com.callevex.android.inner.DispatcherSet
import com.callevex.android.inner.ScopeHolder
import com.callevex.android.inner.UtilHelper
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ReportAPI {

    fun invokeReportLink(url: String): StatefulCallBack<String> {
        return CommonHttpStatefulCallBack.newCallBack(String::class.java)
            .atUrl(url)
            .httpGet()
            .buildCallerCallBack()
    }

    /**
     * The URL is url with data appended directly and no separator, so data must carry its own
     * query syntax; for example "a/r?" plus "x=1" gives "a/r?x=1".
     */
    fun invokeReportLink(url: String, data: String) {
        CoroutineLauncher.start(ScopeHolder.SCOPE, DispatcherSet.CONTEXT) {

            UtilHelper.logConcat("report ", data, logger)
            val response = HttpUtil.getSync(StringBuilder(url).append(data).toString())
            // A null response is skipped silently; otherwise the body bytes are decoded with
            // CharsetHolder.CHARSET for the log.
            response?.apply {
                logger.info("get  ${response.data.toString(CharsetHolder.CHARSET)}")
            }
        }
    }

    fun uploadUrl(url: String) {
        // An empty URL is logged with an exception for its stack trace, and no request is made.
        if (url.isEmpty()) {
            logger.warn("uploadUrl empty", Exception("uploadUrl empty"))
            return
        }
        CoroutineLauncher.start(ScopeHolder.SCOPE, DispatcherSet.CONTEXT) {
            UtilHelper.logConcat("report ", url, logger)
            val response = HttpUtil.getSync(url)
            response?.apply {
                logger.info("get  ${response.data.toString(CharsetHolder.CHARSET)}")
            }
        }

    }

    companion object {

        private const val MODULE_DEBUG = false

        val INSTANCE: ReportAPI = ReportAPI()

        private val logger: Logger = LoggerFactory.getLogger(ReportAPI::class.java)
    }
}
