/*
 * Keeps process-wide drawing resources in companion state. Install decodes the movement point
 * background image from an internal file resource and reads the movement text size from a
 * dimension. It stores both under the keys of the name objects, and the query methods read them
 * back. Until install runs, bitmap lookups return null and the text size falls back to 10.
 */
package com.alnedex.android.play.stage.draw.common.resource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextPaint

import com.alnedex.android.play.stage.draw.R
import com.callevex.android.play.resources.PlayResourceResolver
import com.callevex.android.play.resources.reader.PlayResourceReaderHolder

class CommonCanvasDrawResourceProvider {
    companion object {
        /**
         * One instance is shared by every caller, and each sets its properties before use.
         */
        private val textPaint = TextPaint()
        private val bitmapResourceMap: MutableMap<String, Bitmap> = mutableMapOf()
        private val textSizeMap: MutableMap<String, Float> = mutableMapOf()

        public fun install(context: Context) {
            // The non-null assertion throws if no resource resolves; use closes the stream after
            // decoding.
            val movementBg = PlayResourceReaderHolder.readResource(
                PlayResourceResolver.createInternalFileResource("icons/movement/ic_movement_point_bg.png", "png")!!
            ).use { BitmapFactory.decodeStream(it) }
            bitmapResourceMap[CommonCanvasDrawBitmapResourceNames.MOVEMENT_CIRCLE_BG] = movementBg
            textSizeMap[CommonCanvasDrawTextSizeNames.MOVEMENT_TEXT] = context.resources.getDimensionPixelSize(
                R.dimen.movement_point_text_size
            ).toFloat()
        }

        fun queryBitmap(name: String): Bitmap? {
            return bitmapResourceMap[name]
        }

        fun queryTextSize(name: String): Float {
            return textSizeMap[name] ?: 10f
        }

        fun queryTextPaint(): TextPaint {
            return textPaint
        }
    }
}
