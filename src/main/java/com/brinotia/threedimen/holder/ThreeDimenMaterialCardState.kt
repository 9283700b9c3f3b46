package com.brinotia.threedimen.holder

import androidx.annotation.DrawableRes

/**
 * 素材卡片的展示状态，mode 用于区分普通样式和专辑样式。
 */
data class ThreeDimenMaterialCardState(
    val title: String = "",
    val iconUrl: String = "",
    @DrawableRes val iconRes: Int? = null,
    val labelRes: Int? = null,
    val isSelected: Boolean = false,
    val isDownloading: Boolean = false,
    val progress: Int = 0,
    val mode: ThreeDimenMaterialCardMode = ThreeDimenMaterialCardMode.Normal,
    val centerIcon: Boolean = false
)
