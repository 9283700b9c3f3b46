/*
 * Freehand variant named static_raw_draw: a timed draw runs the parent's timed drawing and then
 * also calls drawRealTime with the same paint arguments.
 */
package com.alnedex.android.play.stage.core.element.raw

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class StaticRawDrawElement: RawDrawElement() {

    companion object {

        val ELEMENT_NAME = "static_raw_draw"

        val logger: Logger = LoggerFactory.getLogger(StaticRawDrawElement::class.java)
    }

    init {
        // Subclass init blocks run after the parent's, so this replaces the raw_draw name set by
        // RawDrawElement.
        name = ELEMENT_NAME;
    }

    override fun onDrawSelfAtTime(paintArg: Map<String, Any>, relativeTime: Int) {
        super.onDrawSelfAtTime(paintArg, relativeTime)
        drawRealTime(paintArg)
    }
}
