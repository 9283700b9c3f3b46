/*
 * Negative action ids from -100 down to -109 with no gaps. The values -100 to -103 also appear in
 * RoleMaterialActionSpecialId under other names.
 */
package com.alnedex.android.page.stage.material.contract.action

object CustomMaterialActionSpecialId {
    val STATIC_RAW_DRAW = -100

    val WATCH = -101

    val DRAW_CHOOSE_COLOR = -102

    val RAW_DRAW = -103

    val FACE_CREATE = -104

    val SHAPE_DRAW_LINE = -105

    val SHAPE_DRAW_TRIANGLE = -106

    val SHAPE_DRAW_RECTANGLE = -107

    val SHAPE_DRAW_CIRCLE = -108

    val CUTOUT_IMAGE = -109
}
