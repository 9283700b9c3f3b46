package com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation

/**
 * 骨骼编辑的配置
 */
class BoneFrameConfig(
    var frameStayTime: Int = 300,
) {

}
