/*
 * Host contract for the bone frame editing UI. Frame editing code uses it to get its Android
 * context and activity, the optional stage component provider and the current HuoChaiRenElement.
 * It also reports frame selection changes, preview requests, leaving edit mode and edited
 * animation data back to the host. The upload routine builds its hint dialog from
 * requireFragmentContext.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui

import android.app.Activity
import android.content.Context

import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrame
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.EditBoneAnimationAction
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

interface BoneFrameOperator {

    /**
     * 获取上下文
     */
    fun requireFragmentContext(): Context

    fun requireFragmentActivity(): Activity

    /**
     * The provider may be absent, so callers must handle a null result.
     */
    fun requireStageComponentProviderOrNull(): IStageComponentProvider?

    fun queryCurrentHuoChaiRenElement(): HuoChaiRenElement?

    /**
     * 当帧信息选中已发生改变
     */
    fun onOperateFrameChanged(from: BoneFrame?, to: BoneFrame?)

    /**
     * 预览帧效果
     */
    fun previewFrameAnimation()

    /**
     * 退出帧编辑模式
     */
    fun exitEditMode()

    /**
     * 当帧动画中数据发生改变
     */
    fun onAnimationActionDataChanged(
        action: EditBoneAnimationAction,
        huoChaiRenElement: HuoChaiRenElement,
        selectIndex: Int
    )
}
