/*
 * Handles taps from the novice guide UI by event name, and acts only on the discovery-page event.
 * For that event it first marks the event as used in the guide service, then opens the
 * /video/detail route with a bundled drama JSON. The asset read runs in a background coroutine,
 * and the navigation is posted to the main dispatcher.
 */
package com.brinotia.android.user.novice.guide.handler

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.io.Streams
import com.callevex.android.library.router.RouterHolder
import com.brinotia.android.user.novice.guide.service.NoviceGuideEventManifest
import com.brinotia.android.user.novice.guide.service.NoviceGuideServiceHolder
import com.brinotia.android.user.novice.guide.ui.OnGuideUiClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 新手引导事件处理器
 */
class GuideEventHandler(private val activity: Activity) : OnGuideUiClickListener {

    companion object {
        /**
         * Exposed as a static Java field, and sent as from_type in the route payload.
         */
        @JvmField
        var FROM_TYPE_NOVICE_GUIDE = 263
    }

    override fun onClick(eventName: String) {
        when(eventName) {
            NoviceGuideEventManifest.WATCH_DISCOVERY_PAGE -> {
                NoviceGuideServiceHolder.getService().signEventUsed(eventName)
                viewDrama()
            }
        }
    }

    private fun viewDrama() {
        GlobalScope.launch {
            //带着作品数据直接进入播放组件
            val dramaInfo = Streams.readAsString(activity.application.assets.open("novice_guide/drama/3001429.json"))
            // Routing uses the Activity, so it switches back to the main thread after the file
            // read.
            GlobalScope.launch(Dispatchers.Main) {
                val data = JSONObject().also {
                    it["index"] = 0
                    it["from_type"] = FROM_TYPE_NOVICE_GUIDE
                    it["data"] = dramaInfo
                }
                RouterHolder.ROUTER.goWithParams(activity, "/video/detail", data.toJSONString())
            }
        }
    }
}
