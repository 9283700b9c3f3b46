/*
 * Contract for a pluggable drawer: the host view hands it its canvas, raw touch events and size
 * changes.
 */
package com.alnedex.android.magic.pen.sketch

import android.graphics.Canvas
import android.view.MotionEvent

import org.slf4j.Logger
import org.slf4j.LoggerFactory

interface IDrawer {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(IDrawer::class.java)
    }

    fun draw(canvas: Canvas)

    fun onTouch(event: MotionEvent)

    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
}
