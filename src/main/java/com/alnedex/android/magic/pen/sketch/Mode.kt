/*
 * Tool modes a sketch surface can switch between, including shape drawing.
 */
package com.alnedex.android.magic.pen.sketch

enum class Mode {
    /**
     * 手绘
     * */
    DRAW,

    /**
     * 橡皮擦
     * */
    ERASER,

    /**
     * 油漆
     * */
    SPRAY,

    /**
     * 蜡笔
     * */
    CRAYON,

    SHAPE
}
