/*
 * Key under which install stores the movement point background bitmap.
 */
package com.alnedex.android.play.stage.draw.common.resource

object CommonCanvasDrawBitmapResourceNames {
    val MOVEMENT_CIRCLE_BG = "movement_circle_bg"
}
