/*
 * postTabRequest posts a tab name as JSON under the MAIN_VIEW_TAB_REQUEST key, so "discover"
 * becomes {"target":"discover"}; getTabRequestName parses that text and returns target.
 */
package com.alnedex.android.direct.service.event

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil

class MainViewEventService {

    companion object {

        fun postTabRequest(name:String) {
            EventService.postWith(EventContract.MAIN_VIEW_TAB_REQUEST, JsonUtil.toJson(mapOf("target" to name)))
        }

        fun getTabRequestName(arg:String):String {
            return JSON.parseObject(arg).getString("target")
        }
    }
}
