/*
 * Two states a bone frame's Int state can hold, as ordinals.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation

enum class BoneFrameState {
    EMPTY, HAVE_DATA
}
