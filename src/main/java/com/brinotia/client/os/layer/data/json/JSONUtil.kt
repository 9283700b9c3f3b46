/*
 * Forwards every JSON call to the JSONInterface last passed to Register.register. Until one is
 * registered, both parse methods return null and toJsonString returns an empty string.
 */
package com.brinotia.client.os.layer.data.json

import java.lang.reflect.Type

object JSONUtil : JSONInterface {

    class Register {
        companion object {
            @JvmStatic
            fun register(jsonInterface: JSONInterface) {
                JSONUtil.jsonInterface = jsonInterface
            }
        }
    }

    /**
     * Null until registration; each later register call replaces the delegate for all following
     * calls.
     */
    private var jsonInterface: JSONInterface? = null

    override fun toJsonString(value: Any): String {
        return jsonInterface?.toJsonString(value) ?: ""
    }

    override fun <T> parseObjectByClass(json: String, cls: Class<T>): T? {
        return jsonInterface?.parseObjectByClass(json, cls)
    }

    override fun <T> parseObjectByType(json: String, type: Type): T? {
        return jsonInterface?.parseObjectByType(json, type)
    }
}
