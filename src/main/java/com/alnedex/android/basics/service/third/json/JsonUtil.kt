/*
 * Thin static wrappers over fastjson for parsing into classes or reflective Types, serializing
 * values, and flattening an object into a string map.
 */
package com.alnedex.android.basics.service.third.json

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import java.lang.reflect.Type

class JsonUtil {

    companion object {
        fun <T> parseObject(json: String, clazz: Class<T>): T {
            return JSON.parseObject(json, clazz)
        }

        @JvmStatic
        fun <T> toJson(value: T, clazz: Class<T>): String {
            // The output follows the runtime type of value.
            return JSON.toJSONString(value)
        }


        /**
         * This overload takes generic Types, so parsed collections can keep their element types.
         * The result is cast to T without a check.
         */
        public fun <T> parseObject(json: String, clazz: Type): T {
            return JSON.parseObject(json, clazz)
        }

        @JvmStatic
        public fun toJson(any: Any): String {
            return JSON.toJSONString(any)
        }

        fun parseStringMap(json: String): Map<String, String> {
            val jsonObject = JSON.parseObject(json)
            val map = mutableMapOf<String, String>()
            // Values go through getString, so nested objects and arrays are stored as their JSON
            // text.
            jsonObject.keys.forEach {
                map[it] = jsonObject.getString(it)
            }
            return map
        }


        @JvmStatic
        fun toListJson(any: List<Any>?): String {
            // A null list serializes as "[]" rather than "null".
            return if (any == null) JSONArray().toJSONString() else JSON.toJSONString(any)
        }
    }
}
