/*
 * Holds two bounded stacks of bone operations, one for stepping back and one for stepping forward,
 * and passes each popped entry to the injected executor. Neither move method pushes onto the other
 * stack, so callers record both histories through the push methods.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.rollback

import java.util.Stack

class RollBackManager(private val executor: IRollBackExecutor) : IRollBackManager {
    private val moveBackList = Stack<BoneItemOperate>()
    private val moveForwardList = Stack<BoneItemOperate>()
    override fun canMoveBack(): Boolean {
        return !moveBackList.isEmpty()
    }

    override fun moveBack() {
        try {
            // On an empty stack pop throws EmptyStackException, which the catch below only prints.
            val boneItemOperate = moveBackList.pop()
            executor.moveBack(boneItemOperate)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun canMoveForward(): Boolean {
        return !moveForwardList.isEmpty()
    }

    override fun moveForward() {
        try {
            val boneItemOperate = moveForwardList.pop()
            executor.moveForward(boneItemOperate)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun pushBackOperate(boneItemOperate: BoneItemOperate) {
        moveBackList.push(boneItemOperate)
        // Stack index 0 is the oldest entry, so with a limit of 3 a fourth push drops the first
        // one pushed.
        if (moveBackList.size > ROLL_BACK_REMEMBER_SIZE) {
            moveBackList.removeAt(0)
        }
    }

    override fun pushForwardOperate(boneItemOperate: BoneItemOperate) {
        moveForwardList.push(boneItemOperate)
        if (moveForwardList.size > ROLL_BACK_REMEMBER_SIZE) {
            moveForwardList.removeAt(0)
        }
    }

    companion object {
        //最大统计进行的操作步数,不能过大!
        private const val ROLL_BACK_REMEMBER_SIZE = 3
    }
}
