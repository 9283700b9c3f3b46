package com.callevex.android.inner

import android.content.Intent
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

/**
 * Reads the route parameters an activity was opened with (the JSON string extra ROUTE_PARAM).
 */
object IntentExtras {

    /**
     * The parameters as a map; JSON arrays become lists. Empty when there are none or the extra is
     * not a JSON object.
     */
    @JvmStatic
    fun asMap(intent: Intent?): Map<String, Any?> {
        val raw = intent?.getStringExtra("ROUTE_PARAM") ?: return emptyMap()
        val json = runCatching { JSON.parseObject(raw) }.getOrNull() ?: return emptyMap()
        return json.mapValues { (_, value) -> toPlain(value) }
    }

    private fun toPlain(value: Any?): Any? = when (value) {
        is JSONArray -> value.map { toPlain(it) }
        is JSONObject -> value.mapValues { (_, v) -> toPlain(v) }
        else -> value
    }
}
