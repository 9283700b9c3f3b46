/*
 * Reads a field by name through reflection, including private fields, but only fields declared on
 * the object's own class.
 */
package com.alnedex.android.play.stage.core.util

class ReflectUtil {

    companion object {

        fun getValue(value: Any, fieldName: String): Any {
            val f = value.javaClass.getDeclaredField(fieldName)
            f.isAccessible = true
            return f.get(value)
        }
    }
}
