/*
 * Reads a possibly private field by reflection.
 */
package com.alnedex.android.basics.appcompat.util

class ReflectUtil {
    companion object {
        fun getValue(value: Any, fieldName: String): Any {
            // Only the runtime class is searched, not its superclasses.
            val field = value.javaClass.getDeclaredField(fieldName)
            field.isAccessible = true
            val result = field.get(value)
            return result
        }
    }
}
