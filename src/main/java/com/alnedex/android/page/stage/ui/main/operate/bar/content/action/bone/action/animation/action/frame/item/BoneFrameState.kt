/*
 * Frame kinds, stored in BoneFrame.state as ordinals, so reordering changes stored meaning.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item

enum class BoneFrameState {
    HAVE_DATA, ADD
}
