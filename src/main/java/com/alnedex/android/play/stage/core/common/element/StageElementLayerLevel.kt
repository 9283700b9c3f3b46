/*
 * Holds the two background layer levels, readable everywhere but assignable only inside this
 * object.
 */
package com.alnedex.android.play.stage.core.common.element

/**
 * Description: 标记一些背景相关的特殊层级
 */
object StageElementLayerLevel {

    // 场景背景层级
    var BACK_GROUND_SCENE = -999
        private set

    // 根背景层级
    var BACK_GROUND = -1000
        private set

}
