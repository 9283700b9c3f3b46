/*
 * Direction codes: right is 1 and left is 2, with private setters.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation

object BoneDirect {
    var RIGHT: Int = 1
        private set
    var LEFT: Int = 2
        private set
}
