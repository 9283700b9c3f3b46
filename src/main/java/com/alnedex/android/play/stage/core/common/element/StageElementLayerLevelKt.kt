/*
 * Reports whether a stage element's layerLevel equals BACK_GROUND, which marks it as a background
 * element.
 */
@file:JvmName("StageElementLayerLevelKt")

package com.alnedex.android.play.stage.core.common.element

/**
 * 是否是背景元素
 */
fun isBackgroundElement(stageElement: StageElement): Boolean {
    return stageElement.layerLevel == StageElementLayerLevel.BACK_GROUND
}
