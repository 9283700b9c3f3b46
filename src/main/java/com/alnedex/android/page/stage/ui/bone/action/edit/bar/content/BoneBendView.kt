/*
 * Receives the bend state to show for the selected bone.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.bar.content

interface BoneBendView {

    fun updateBendViewState(boneBendState: BoneBendState)

}
