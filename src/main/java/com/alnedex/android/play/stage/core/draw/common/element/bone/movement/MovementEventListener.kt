/*
 * Callbacks MovementEventHelper raises for element drags, add and delete taps, and misses.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.movement

interface MovementEventListener {
    fun onLeave(x: Float, y: Float)

    fun onMoveIndex(index: Int, xOffset: Float, yOffset: Float)

    fun onDeleteIndex(index: Int)

    fun onAddIndex();
}
