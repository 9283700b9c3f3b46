/*
 * Wraps a fastjson JSONObject so that lookups return 0, an empty string or null instead of
 * throwing.
 */
package com.alnedex.android.basics.service.third.json

import com.alibaba.fastjson.JSONObject

class SafeJson constructor(private val jsonObject: JSONObject) {
    fun getIntValue(key: String): Int {
        return try {
            // A missing key and a value that cannot be converted, such as "abc", both yield 0.
            jsonObject.getIntValue(key)
        } catch (throwable: Throwable) {
            0
        }
    }

    fun getString(key: String): String {
        return try {
            jsonObject.getString(key) ?: ""
        } catch (throwable: Throwable) {
            ""
        }
    }

    /**
     * When originType is true, "data" is returned as a string whatever its type. Otherwise it must
     * be an object to be re-serialized, and a missing or non-object value returns null.
     */
    fun getDataString(originType: Boolean): String? {
        try {
            return if (originType) {
                jsonObject.getString("data")
            } else {
                jsonObject.getJSONObject("data").toJSONString()
            }
        } catch (e: Exception) {
            return null
        }
    }

    fun toJSONString(): String {
        return jsonObject.toJSONString()
    }
}
