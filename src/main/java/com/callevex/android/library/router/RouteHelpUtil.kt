package com.callevex.android.library.router

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.callevex.android.inner.RouteParams
import org.slf4j.LoggerFactory
import java.lang.reflect.Type

/**
 * Reads and writes the route parameters: a JSON object text under the ROUTE_PARAM extra.
 */
object RouteHelpUtil {

    private val logger = LoggerFactory.getLogger(RouteHelpUtil::class.java)

    /**
     * Longest parameter text that checkParam lets through. An intent travels through the Binder
     * buffer (1 MB for the whole process) and a String takes two bytes a character.
     */
    private const val MAX_PARAM_LENGTH = 200_000

    /**
     * The parameter map of a routed intent; empty when the extra is missing. Entries with null
     * values are dropped.
     */
    @Suppress("UNCHECKED_CAST")
    fun getRouteMapParam(intent: Intent): Map<String, Any> {
        return RouteParams.parseRouteParams(intent) as Map<String, Any>
    }

    /**
     * Puts the map under ROUTE_PARAM, the form getRouteMapParam reads back (used for results).
     */
    fun setRouteMapParam(intent: Intent, map: Map<String, Any?>) {
        intent.putExtra("ROUTE_PARAM", JsonUtil.toJson(map))
    }

    /**
     * The value as clazz: taken as it is when it already has that class, otherwise read from its
     * JSON (a JSON text value is parsed as such). Null when missing or unreadable.
     */
    fun <T> getRouteValueFromMap(map: Map<String, Any?>, key: String, clazz: Class<T>): T? {
        val value = map[key] ?: return null
        if (clazz.isInstance(value)) {
            return clazz.cast(value)
        }
        return try {
            JSON.parseObject(value as? String ?: JSON.toJSONString(value), clazz)
        } catch (e: Exception) {
            logger.error("route value $key is no ${clazz.name}", e)
            null
        }
    }

    /**
     * The value read as type, which may be generic (a list of beans, say). Null when missing or
     * unreadable.
     */
    fun <T> getRouteMultiLevelValueFromMap(map: Map<String, Any?>, key: String, type: Type): T? {
        val value = map[key] ?: return null
        return try {
            JSON.parseObject<T>(value as? String ?: JSON.toJSONString(value), type)
        } catch (e: Exception) {
            logger.error("route value $key is no $type", e)
            null
        }
    }

    /**
     * 0 when missing or not a number.
     */
    fun getRouteIntValueFromMap(map: Map<String, Any?>, key: String): Int {
        val value = map[key] ?: return 0
        return (value as? Number)?.toInt() ?: value.toString().toIntOrNull() ?: 0
    }

    /**
     * False when missing; a text value counts as true only when it reads "true".
     */
    fun getRouteBooleanValueFromMap(map: Map<String, Any?>, key: String): Boolean {
        val value = map[key] ?: return false
        return value as? Boolean ?: value.toString().toBoolean()
    }

    /**
     * Whether the parameter text is small enough to travel in an intent.
     */
    fun checkParam(param: String?): Boolean {
        if (param == null) {
            return false
        }
        if (param.length > MAX_PARAM_LENGTH) {
            logger.warn("route param too long: ${param.length}")
            return false
        }
        return true
    }
}
