/*
 * Builds a SavedStateHolder from a restored Bundle, or from default values when nothing was saved.
 * Restored state must carry two parallel lists, "keys" and "values", which are paired by position.
 */
package com.callevex.android.inner

import android.os.Bundle
import android.os.Parcelable
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

internal object BundleStateFactory {

    /**
     * With no saved state, each key of defaultState is copied with its value into a HashMap; if
     * both bundles are null, the holder starts empty.
     */
    fun restoreState(savedState: Bundle?, defaultState: Bundle?): SavedStateHolder {
        if (savedState == null) {
            return if (defaultState == null) {
                SavedStateHolder()
            } else {
                SavedStateHolder(defaultState.keySet().associateWithTo(HashMap<String, Any?>()) { key -> defaultState[key] })
            }
        }
        // Set before the lists are read, so their entries are unmarshalled with the class loader
        // that loaded SavedStateHolder.
        savedState.classLoader = SavedStateHolder::class.java.classLoader!!
        val keys: ArrayList<*>? = savedState.getParcelableArrayList<Parcelable>("keys")
        val values = savedState.getParcelableArrayList<Parcelable>("values")
        // Missing lists, or lists of different lengths, are rejected rather than partly paired.
        if (keys == null || values == null || keys.size != values.size) {
            throw IllegalStateException("Invalid bundle passed as restored state")
        }
        // Entries are zipped by index into a LinkedHashMap, so the saved order is kept: keys [a,
        // b] with values [1, 2] give {a=1, b=2}. A repeated key keeps its later value, and a key
        // that is not a String fails the cast.
        return SavedStateHolder(
            keys.mapIndexed { index, key ->
                (key as String) to values[index]
            }.toMap(LinkedHashMap<String, Any?>())
        )
    }

}
