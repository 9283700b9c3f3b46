/*
 * Posts arguments to a URL through HttpUtil and reads code and message from the JSON reply. It
 * parses the data part into the given class. The outcome is returned in a StatefulResponse instead
 * of being thrown.
 */
package com.alnedex.android.basics.service.callback.sync.shorttime

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.service.third.json.SafeJson
import com.alnedex.android.basics.service.third.network.HttpUtil

class TypedSyncHttpUtil {
    companion object {
        @JvmStatic
        fun <D> postFor(url: String, args: LinkedHashMap<String, Any>, cls: Class<D>): StatefulResponse<D> {

            val response = HttpUtil.postJsonNowLongTime(url, args)
                ?: return StatefulResponse<D>().apply {
                    this.code = 500
                    this.message = "network error"
                }

            // Kotlin's String(bytes) decodes as UTF-8.
            val jsonString = String(response.data)

            // A body that is not a JSON object is reported the same way as no response.
            val jsonObject = (try { JSON.parseObject(jsonString) } catch (e: Exception) { null })
                ?: return StatefulResponse<D>().apply {
                    this.code = 500
                    this.message = "network error"
                }

            val json = SafeJson(jsonObject)

            val dataString = json.getDataString(false)
            val code = json.getIntValue("code")
            val msg = json.getString("message")
            val statefulResponse = StatefulResponse<D>()
            statefulResponse.code = code
            statefulResponse.message = msg
            // Missing or unparsable data forces code 500 but keeps the server's message, e.g. code
            // 0 with unparsable data returns 500 and that message.
            if (null == dataString) {
                statefulResponse.code = 500
                return statefulResponse
            }
            val dataObject = JsonUtil.parseObject(dataString,cls)
            if(null == dataObject){
                statefulResponse.code = 500
                return statefulResponse
            }
            statefulResponse.data = dataObject
            return statefulResponse
        }
    }
}
