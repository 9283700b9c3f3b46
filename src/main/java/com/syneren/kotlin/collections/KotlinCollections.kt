package com.syneren.kotlin.collections

/**
 * Small helpers for maps of collections.
 */
object KotlinCollections {

    /**
     * The inner map stored under key, created empty and stored first when missing.
     */
    @JvmStatic
    fun <K, K2, V> ensureMapValueForMap(map: MutableMap<K, MutableMap<K2, V>>, key: K): MutableMap<K2, V> {
        return map.getOrPut(key) { LinkedHashMap() }
    }

    /**
     * The list stored under key, created empty and stored first when missing.
     */
    @JvmStatic
    fun <K, V> ensureListValueForMap(map: MutableMap<K, MutableList<V>>, key: K): MutableList<V> {
        return map.getOrPut(key) { ArrayList() }
    }

    /**
     * "[a, b, c]" style text of the items, for logs.
     */
    @JvmStatic
    fun toListString(list: List<*>): String = list.joinToString(", ")
}
