/*
 * Receives a notice when an IkConstraint is selected or the selection is cleared.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.interaction

import com.alnovik.piecesbone.entity.IkConstraint

interface BoneOperateListener {
    fun onBoneUnSelect()
    fun onBoneSelect(selectedIk: IkConstraint)
}
