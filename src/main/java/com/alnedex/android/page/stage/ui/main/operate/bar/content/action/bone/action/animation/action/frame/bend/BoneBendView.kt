/*
 * Receives bend state updates from BoneBendController; BoneBendProxy implements it to relabel its
 * bend button.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.bend

import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneBendState

interface BoneBendView {
    fun updateBendViewState(boneBendState: BoneBendState)
}
