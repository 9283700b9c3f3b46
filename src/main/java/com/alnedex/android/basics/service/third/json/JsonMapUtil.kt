/*
 * Builds a JSON object string from key-value pairs; for a duplicate key, the last value wins.
 */
package com.alnedex.android.basics.service.third.json

class JsonMapUtil {
    companion object{
        fun jsonMapOf(vararg pairs: Pair<String, Any?>):String{
            return JsonUtil.toJson(mapOf(*pairs))
        }
    }
}
