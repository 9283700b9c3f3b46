/*
 * Keeps a square hit zone in the top-right corner of the board and tests touch events against it.
 * initDeleteZone reads the zone size from a dimension resource and sizes the zone to the board
 * width, so it has to run before shouldDelete gives meaningful answers.
 */
package com.alnedex.android.play.stage.board.widget.zone

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import com.alnedex.android.play.stage.board.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DeleteZoneUtil {

    companion object {
        /**
         * Holds 64 until initDeleteZone replaces it with the resource value.
         */
        private var DELETE_ZONE_SIZE = 64

        /**
         * Top-right corner area checked by [shouldDelete]
         */
        private val DELETE_ZONE = Rect()

        fun initDeleteZone(context: Context, width: Float, height: Float) {
            DELETE_ZONE_SIZE =
                context.resources.getDimensionPixelOffset(R.dimen.delete_zone_icon_size)
            // For example, a width of 1080 and a size of 64 give the rectangle (1016, 0, 1080,
            // 64).
            DELETE_ZONE.set(width.toInt() - DELETE_ZONE_SIZE, 0, width.toInt(), DELETE_ZONE_SIZE)
            logger.info("initDeleteZone DELETE_ZONE=[${DELETE_ZONE.toShortString()}]")
        }

        fun getDeleteZoneSize(): Int {
            return DELETE_ZONE_SIZE
        }

        fun shouldDelete(e: MotionEvent): Boolean {
            // Only the left and bottom edges are tested, so any point at or right of left and at
            // or above bottom counts, even outside the rectangle.
            return e.x >= DELETE_ZONE.left && e.y <= DELETE_ZONE.bottom
        }

        private val logger: Logger = LoggerFactory.getLogger(DeleteZoneUtil::class.java)

    }

}
