package com.callevex.android.inner

data class AndroidPointerIconType(
    val type: Int
) : PointerIcon2 {
    /**
     * Reads as AndroidPointerIcon, not as the class name; equality compares only type.
     */
    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
