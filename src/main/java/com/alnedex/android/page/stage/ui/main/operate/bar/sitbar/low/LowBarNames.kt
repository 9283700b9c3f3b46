/*
 * Defines the fixed set of low bar tab names and lets callers check whether a name belongs to that
 * set.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.sitbar.low

object LowBarNames {
    public val NORMAL = "normal"
    public val EDIT_BONE_ANIMATION_FRAME = "edit_bone_animation_frame"

    private val lowBarNameSet = setOf(NORMAL, EDIT_BONE_ANIMATION_FRAME)

    public fun hasName(name: String) = lowBarNameSet.contains(name)
}
