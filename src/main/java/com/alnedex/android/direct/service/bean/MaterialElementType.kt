/*
 * Integer codes stored in MaterialElement.type; DRAWABLE is the only negative code.
 */
package com.alnedex.android.direct.service.bean

object MaterialElementType {
    val DRAWABLE: Int = -1
    val COLOR: Int = 1
    val IMAGE: Int = 2
    val GIF: Int = 3
    val TEXT: Int = 4
    val BONE_ANIMATION: Int = 5
    val BONE_SKIN_DATA: Int = 6
    val BONE_DATA: Int = 7
    val SCENE_DATA: Int = 8
}
