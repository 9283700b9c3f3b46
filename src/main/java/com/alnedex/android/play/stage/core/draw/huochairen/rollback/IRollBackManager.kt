/*
 * Exposes undo and redo for bone operations: check whether a step is possible, take the step, or
 * record an entry onto the back or forward history.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.rollback

interface IRollBackManager {

    fun canMoveBack(): Boolean

    fun moveBack()

    fun canMoveForward(): Boolean

    fun moveForward()

    fun pushBackOperate(boneItemOperate: BoneItemOperate)

    fun pushForwardOperate(boneItemOperate: BoneItemOperate)
}
