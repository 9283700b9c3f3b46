/*
 * Stateless layout math for subtitle text quads in world space: it picks an anchor, converts an
 * origin into a quad translation and shrinks a board by its insets. Every function returns new
 * values built from its arguments.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle

import com.jme3.math.Vector3f
import kotlin.math.max

internal object CinemaSubtitleWorldTextLayoutPlanner {
    /**
     * Default z shift added to text quads so they sit at a different depth from the origin they
     * are placed on.
     */
    const val TEXT_DEPTH_OFFSET = 0.25f

    @JvmStatic
    fun legacy2dTextAnchor(hasTextBoardBubble: Boolean): CinemaSubtitleWorldTextAnchor {
        return if (hasTextBoardBubble) {
            CinemaSubtitleWorldTextAnchor.BOTTOM_LEFT
        } else {
            CinemaSubtitleWorldTextAnchor.TOP_LEFT
        }
    }

    @JvmStatic
    fun quadLocalTranslation(
        legacyOrigin: Vector3f,
        bitmapHeight: Int,
        anchor: CinemaSubtitleWorldTextAnchor,
        textDepthOffset: Float = TEXT_DEPTH_OFFSET,
    ): Vector3f {
        // A quad grows upward from its origin, so TOP_LEFT lowers it by its height: origin y 100
        // with a 48-pixel bitmap gives 52, which puts its top edge at 100.
        val y = when (anchor) {
            CinemaSubtitleWorldTextAnchor.BOTTOM_LEFT -> legacyOrigin.y
            CinemaSubtitleWorldTextAnchor.TOP_LEFT -> legacyOrigin.y - bitmapHeight
        }
        return Vector3f(
            legacyOrigin.x,
            y,
            legacyOrigin.z + textDepthOffset,
        )
    }

    @JvmStatic
    fun textBoardContentBox(
        boardWidth: Float,
        boardHeight: Float,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ): CinemaSubtitleWorldTextBox {
        // Negative insets count as zero and each size is at least 1. Example: a 200x100 board with
        // insets 10, 5, 10, 5 gives 180x90, top-left (10, 95, 0) and bottom-left (10, 5, 0).
        val safeLeft = max(0f, left.toFloat())
        val safeBottom = max(0f, bottom.toFloat())
        val contentWidth = max(1f, boardWidth - safeLeft - max(0, right))
        val contentHeight = max(1f, boardHeight - max(0, top) - safeBottom)
        return CinemaSubtitleWorldTextBox(
            width = contentWidth,
            height = contentHeight,
            topLeftOrigin = Vector3f(safeLeft, boardHeight - max(0, top), 0f),
            bottomLeftOrigin = Vector3f(safeLeft, safeBottom, 0f),
        )
    }
}
