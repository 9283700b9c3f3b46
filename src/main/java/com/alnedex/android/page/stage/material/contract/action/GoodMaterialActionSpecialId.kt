/*
 * Holds fixed negative ids for built-in action entries in the good material list, running from
 * -100 down to -110 with no gaps.
 */
package com.alnedex.android.page.stage.material.contract.action

object GoodMaterialActionSpecialId {

    /**
     * 开涂鸦
     */
    val STATIC_RAW_DRAW = -100
    val WATCH = -101
    /**
     * 选颜色
     */
    val DRAW_CHOOSE_COLOR = -102

    val RAW_DRAW = -103

    val FACE_CREATE = -104
    /**
     * 绘制线
     */
    val SHAPE_DRAW_LINE = -105

    /**
     * 绘制三角形
     */
    val SHAPE_DRAW_TRIANGLE = -106

    /**
     * 绘制长方形
     */
    val SHAPE_DRAW_RECTANGLE = -107

    /**
     * 绘制圆形
     */
    val SHAPE_DRAW_CIRCLE = -108

    /**
     * 抠图
     */
    val CUTOUT_IMAGE = -109

    /**
     * Differs from the upload list's CHOOSE_IMAGE (-100), which in this list would clash with
     * STATIC_RAW_DRAW.
     */
    val CHOOSE_IMAGE = -110
}
