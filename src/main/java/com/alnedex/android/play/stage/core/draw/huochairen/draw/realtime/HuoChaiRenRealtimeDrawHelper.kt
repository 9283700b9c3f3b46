/*
 * Draws the skeleton for one realtime frame. It copies the proxy's default direct into the
 * low-level helper, clears the shared paint's path effect and updates world transforms, then uses
 * the edit-mode draw for EDIT_ACTION and the plain realtime draw for any other state.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.draw.realtime

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.common.draw.state.RealtimeDrawState
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.BoneAnimationDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.bone.caller.SkeletonCaller
import com.alnedex.android.play.stage.core.draw.huochairen.HuoChaiRenLowLevelDrawHelper

class HuoChaiRenRealtimeDrawHelper(
        private val attachElement: StageElement,
        private var boneAnimationDataProxy: BoneAnimationDataProxy,
        private val lowLevelDrawHelper: HuoChaiRenLowLevelDrawHelper) {

    fun drawRealTime(canvas: Canvas, paint: Paint, state: RealtimeDrawState, showIk: Boolean) {
        lowLevelDrawHelper.mBoneDirect = boneAnimationDataProxy.queryDefaultDirect()
        // The paint is shared, so a path effect left by an earlier draw would otherwise change how
        // the skeleton lines look.
        paint.pathEffect = null
        SkeletonCaller.updateWorldTransform(lowLevelDrawHelper.skeleton)
        if (state === RealtimeDrawState.EDIT_ACTION) {
            lowLevelDrawHelper.executeRealTimeForEdit(canvas, paint, showIk)
        } else {
            lowLevelDrawHelper.executeDrawRealTime(canvas, paint)
        }
    }

}
