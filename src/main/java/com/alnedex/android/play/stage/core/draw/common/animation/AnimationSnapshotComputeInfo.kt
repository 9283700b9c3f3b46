/*
 * Holds two movement-direction flags, which reset() returns to invalid and rightward.
 */
package com.alnedex.android.play.stage.core.draw.common.animation

class AnimationSnapshotComputeInfo {

    var moveDirectValid =false
    var moveToRight =true


    fun reset(){
        moveDirectValid =false
        moveToRight =true
    }
}
