/*
 * Converts between canvas and bone coordinates using one shared RootWindow set by attachWindow. Y
 * is flipped against the window height and X passes through unchanged. detachWindow swaps in an
 * empty window, so later conversions use that window's size.
 */
package com.alnedex.android.play.stage.core.common.draw.window

import org.slf4j.LoggerFactory

class BoneWindowUtil {

    companion object {

        private val EMPTY_WINDOW = RootWindow()

        private var workWindow: RootWindow = RootWindow()

        private val logger = LoggerFactory.getLogger(BoneWindowUtil::class.java)

        fun attachWindow(rootWindow: RootWindow) {
            workWindow = rootWindow
        }

        fun detachWindow() {
            workWindow = EMPTY_WINDOW
        }

        fun getYFromCanvasToBone(canvasY: Float): Float {
            val yInContentWindow = workWindow.height - canvasY
            return yInContentWindow;
        }

        /**
         * Mirrors horizontally: with width 1080, boneX 80 gives 1000.
         */
        fun getMirrorXFromBone(boneX: Float): Float {
            val xInCanvas = workWindow.width - boneX
            return xInCanvas
        }

        fun getYFromBone(boneY: Float): Float {
            return workWindow.height - boneY
        }

        fun getXFromBone(boneX: Float): Float {
            return boneX
        }

        fun getXFromCanvasToBone(canvasX: Float) : Float{
            return canvasX
        }
    }
}
