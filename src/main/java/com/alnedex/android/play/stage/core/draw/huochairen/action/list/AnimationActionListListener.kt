package com.alnedex.android.play.stage.core.draw.huochairen.action.list

/**
 * Description:骨骼动画动作编辑队列改变回调
 */
interface AnimationActionListListener{
    /**
     * 编辑的 Animation 中的 actionList 改变，外部应该更新其展示相关的布局
     */
    fun onBoneActionListChanged()
}
