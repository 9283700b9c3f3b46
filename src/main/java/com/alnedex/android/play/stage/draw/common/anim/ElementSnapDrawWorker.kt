/*
 * Callback that the animation helper invokes once per snapshot, with its zero-based index, the
 * snapshot total and the helper's cap.
 */
package com.alnedex.android.play.stage.draw.common.anim

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.draw.common.animation.AnimationSnapshot

interface ElementSnapDrawWorker {
    fun drawAtPositionWithIndex(
        canvas: Canvas,
        paint: Paint,
        snapshot: AnimationSnapshot,
        index: Int,
        count: Int,
        maxCount: Int
    )
}
