/*
 * Frame slot; state holds a BoneFrameState ordinal, equality covers both fields.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item

data class BoneFrame(var index: Int, var state: Int)
