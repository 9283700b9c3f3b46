/*
 * Integer codes for drawing by bitmap, mesh or flat color.
 */
package com.alnedex.android.play.stage.draw.huochairen.bean

object DrawObjectType {

    const val BITMAP = 0
    const val MESH = 1
    const val COLOR = 2

}
