package com.alnedex.android.play.stage.core.common.element

/**
 * Description: 带索引的元素
 */
data class IndexedStageElement(var index: Int, var element: StageElement)
