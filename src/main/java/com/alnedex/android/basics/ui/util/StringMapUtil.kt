/*
 * Wraps a string map with typed getters that fall back to defaults when a key is missing.
 */
package com.alnedex.android.basics.ui.util

import android.graphics.Color

class StringMapUtil(private val map: MutableMap<String, String> = mutableMapOf()) {

    fun putAll(map: Map<String, String>) {
        // The map is cleared first, so this call replaces the old contents rather than merging
        // with them.
        this.map.clear()
        this.map.putAll(map)
    }

    fun getInt(name: String): Int {
        // A missing key gives 0, but a value that is not numeric makes toInt throw.
        return (map[name] ?: "0").toInt()
    }

    fun getColor(name: String): Int {
        return Color.parseColor(map[name] ?: return Color.TRANSPARENT)
    }

    fun getString(name: String): String {
        return map[name] ?: ""
    }

}
