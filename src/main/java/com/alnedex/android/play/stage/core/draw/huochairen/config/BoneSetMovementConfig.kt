/*
 * Holds one constant, MAX_POINT_COUNT, fixed at 3.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.config

class BoneSetMovementConfig {

    companion object {

        const val MAX_POINT_COUNT = 3
    }
}
