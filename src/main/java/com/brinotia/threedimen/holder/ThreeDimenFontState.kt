package com.brinotia.threedimen.holder

import androidx.annotation.DrawableRes
import com.brinotia.threedimen.R

/**
 * 字体item需要展示的所有视觉信息集中在一个状态对象里。
 */
internal data class ThreeDimenFontState(
    val label: String = "",
    val imageUrl: String = "",
    @DrawableRes val imageRes: Int? = R.drawable.ic_default_font_unselect,
    @DrawableRes val statusIconRes: Int? = null,
    val isDownloading: Boolean = false,
    val progress: Int = 0
)
