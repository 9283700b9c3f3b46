/*
 * Lists the three scale effects a group element can be given.
 */
package com.alnedex.android.play.stage.core.element.groun.effect

enum class GroupScaleEffectType {
    //无效果
    NONE,
    //放大效果
    ZOOM_UP,
    //缩小效果
    ZOOM_DOWN
}
