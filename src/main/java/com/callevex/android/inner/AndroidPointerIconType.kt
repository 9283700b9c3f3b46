/*
 * Wraps an integer type as a Compose PointerIcon with readable toString.
 */
package com.callevex.android.inner

import androidx.compose.ui.input.pointer.PointerIcon

data class AndroidPointerIconType(
    val type: Int
) : PointerIcon {
    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
