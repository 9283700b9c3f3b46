/*
 * Bend targets passed with an IkConstraint to onChangeBoneFrameBend.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item

enum class BoneBendState {
    NONE, OPPOSITE, REVERSE
}
