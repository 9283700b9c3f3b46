/*
 * Key under which install stores the movement point text size.
 */
package com.alnedex.android.play.stage.draw.common.resource

object CommonCanvasDrawTextSizeNames {
    val MOVEMENT_TEXT = "movement_text"
}
