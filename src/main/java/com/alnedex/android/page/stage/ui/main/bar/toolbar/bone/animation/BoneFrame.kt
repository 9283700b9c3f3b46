/*
 * Holds a frame's position and its state as a BoneFrameState ordinal.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation

data class BoneFrame(var index: Int, var state: Int)
