/*
 * Animates an anchored drag offset from its current value to the position the anchors give for
 * value, and does nothing when that position is NaN; spec must be set before animate is called, or
 * the !! throws.
 */
package com.callevex.android.inner

import kotlin.jvm.internal.Ref

class AnimateFloatCoroutine(val state: AnchorDragState, val velocity: Float) {

    var scope: AnchorDragScope? = null
    var spec: MapDraggableAnchors? = null
    var value: Any? = null

    suspend fun animate() {
        val w = scope
        val targetValue = spec!!.getPositionOf(value)
        if (!targetValue.isNaN()) {
            val floatRef = Ref.FloatRef()
            // A NaN offset is treated as 0, so the animation always starts from a finite value.
            val currentValue = if (state.offsetState.floatValue.isNaN()) 0f else state.offsetState.floatValue
            floatRef.element = currentValue
            val animationSpec = state.animationSpec
            val callback = AnimationUpdateCallback(w, 0, floatRef)
            scope = null
            spec = null
            AnimationRunner.animate(currentValue, targetValue, velocity, animationSpec, callback)
        }
    }
}
