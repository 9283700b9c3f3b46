/*
 * Draw hooks that take no canvas or paint: one by relative time, one realtime.
 */
package com.alnedex.android.play.stage.core.draw

interface IOpenGLPainter {

    fun drawAtTime(relativeTime: Int)

    fun drawRealTime()

}
