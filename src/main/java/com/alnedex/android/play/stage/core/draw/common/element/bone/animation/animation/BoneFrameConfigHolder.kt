/*
 * Holds one shared, mutable BoneFrameConfig built with its defaults, such as frameStayTime 300.
 */
package com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation

class BoneFrameConfigHolder {
    companion object {
        val config = BoneFrameConfig()
    }
}
