package com.brinotia.threedimen.holder

import com.brinotia.threedimen.element.BaseElementWrapper

/**
 * 色彩 element，其自身带有色彩数据，同时带有描边与阴影数据
 */
class ColorElementWrapper(
    select: Boolean,
    // 用于定义当前方块的色彩
    var colorValue: Int,
    var isOpen: Boolean = false,
    var strokeColorValue: Int = 0xFF000000.toInt(),
    var styleLabel: String = "",
    var strokeEnabled: Boolean = false,
    var strokeWidth: Float = 3.5f,
    var shadowEnabled: Boolean = true,
    var shadowColorValue: Int = 0x99000000.toInt(),
    var shadowOffsetX: Float = 2.0f,
    var shadowOffsetY: Float = -2.0f,
) : BaseElementWrapper(select)
