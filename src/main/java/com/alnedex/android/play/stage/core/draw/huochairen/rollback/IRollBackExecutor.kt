/*
 * Applies a recorded bone operation in either direction when the rollback manager pops it.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.rollback

interface IRollBackExecutor {
    //针对前一个加入的数据进行前往后操作
    fun moveBack(boneItemOperate: BoneItemOperate)

    //针对前一个加入的数据进行后往前操作
    fun moveForward(boneItemOperate: BoneItemOperate)
}
