package com.callevex.android.inner

/**
 * Answer of the 2D / 3D choice: the caller opens the editor of the chosen dimension.
 */
interface ThreeDimenClickCallback {
    fun click2D()

    fun click3D()
}
