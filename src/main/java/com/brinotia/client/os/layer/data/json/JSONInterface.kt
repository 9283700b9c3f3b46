/*
 * Declares the JSON parse and serialize contract that JSONUtil forwards every call to.
 */
package com.brinotia.client.os.layer.data.json

import java.lang.reflect.Type

interface JSONInterface {
    fun <T> parseObjectByType(json: String, clazz: Type): T?
    fun <T> parseObjectByClass(json: String, cls: Class<T>): T?
    fun toJsonString(value: Any): String
}
