/*
 * Callers each get a copy of one red stroke default, so changing a copy leaves the shared default
 * intact.
 */
@file:JvmName("PaintAttributeKt")

package com.alnedex.android.play.stage.core.draw.common.graphics

private val DEFAULT_PAINT_ATTR =
    PaintAttribute("#FFFF0000",16,255,"STROKE",16, "LEFT",true,"ROUND")

fun createDefaultPaintAttr(): PaintAttribute {
    return DEFAULT_PAINT_ATTR.copy()
}
