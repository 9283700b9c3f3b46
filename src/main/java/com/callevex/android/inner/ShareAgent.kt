/*
 * Builds one message from title, desc and link and dispatches it by channel name. The two WeChat
 * channels differ only in the operation name passed to ShareFactory. QQ uses the web share with
 * the image URL and the app launcher icon instead. An unknown channel only logs a warning.
 */
package com.callevex.android.inner

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.brinotia.pieces.R
import com.callevex.android.library.share.ShareFactory
import com.callevex.android.library.share.ShareListerProxy
import com.callevex.android.library.share.SharePlatforms
import org.slf4j.LoggerFactory

/**
 * Shares a web link to a channel by name: "WeChat_Moments" and "WeChat_Friend" go through the
 * WeChat share operations, "QQ_Friend" through the QQ web share.
 */
object ShareAgent {
    private val logger = LoggerFactory.getLogger(ShareAgent::class.java)

    @JvmStatic
    fun shareTo(activity: Activity, channel: String, title: String, desc: String, imageUrl: String, link: String) {
        // imageUrl is not put in this message; only the QQ path uses it.
        val message = JSONObject()
        message["title"] = title
        message["desc"] = desc
        message["link"] = link
        when (channel) {
            "WeChat_Moments" -> ShareFactory.shareOperation(activity, "zone", message)
            "WeChat_Friend" -> ShareFactory.shareOperation(activity, "friend", message)
            "QQ_Friend" -> ShareFactory.shareWeb(activity, link, title, desc, imageUrl, R.mipmap.ic_launcher,
                SharePlatforms.QQ, object : ShareListerProxy {
                    // The QQ listener ignores start and cancel and only logs results and errors,
                    // so the caller is not told the outcome.
                    override fun onStart(platform: String) {}
                    override fun onResult(platform: String) { logger.info("share result {}", platform) }
                    override fun onError(platform: String, t: Throwable) { logger.error("share error {}", platform, t) }
                    override fun onCancel(platform: String) {}
                })
            else -> logger.warn("unknown share channel {}", channel)
        }
    }
}
