package com.alnedex.android.direct.service.service.bone.animation.interactive

/**
 * 骨骼互动动画动作名
 */
object InteractiveActionNames {

    /**
     * 点/触屏
     */
    const val DOT = "dot"

    /**
     * 背踩
     */
    const val TRAMPLE = "trample"

}
