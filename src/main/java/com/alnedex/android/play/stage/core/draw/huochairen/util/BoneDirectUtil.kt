/*
 * Maps a direction integer to an animation factor; every input yields 1f.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.util

class BoneDirectUtil {
    companion object {
        fun getDirectForAnimation(direct: Int): Float {
            return 1f
        }
    }
}
