/*
 * Fetches images through Glide and waits on the returned future, giving either a decoded Bitmap or
 * the image's pixel size as a SizeF. Every public method blocks the calling thread until loading
 * finishes, and a failed load surfaces as an exception from get. getImageSize clears its Glide
 * target afterwards, while the two bitmap loaders hand the bitmap to the caller and use the
 * application context from ContextHolder.
 */
package com.alnedex.android.play.stage.draw.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.callevex.android.stage.common.graphics.SizeF
import org.slf4j.LoggerFactory
import java.io.File

class GlideSupportUtil {
    companion object{
        private val logger = LoggerFactory.getLogger(GlideSupportUtil::class.java)
        fun getImageSize(context: Context, url:String): SizeF {
            return getImageSizeByBitmap(context,url)
        }

        private fun getImageSizeByBitmap(context: Context, url:String) : SizeF {
            // submit() with no size asks Glide for the image at its original dimensions.
            val target = Glide.with(context)
                .asBitmap()
                .load(url)
                .submit()
            try {
                var bitmap = target.get()
                // Width and height are read before the finally block clears the target, which
                // releases the bitmap.
                return SizeF(bitmap.width.toFloat(), bitmap.height.toFloat())
            } finally {
                Glide.with(context).clear(target)
            }
        }

        private fun getImageSizeByFile(context: Context, url:String) : SizeF {
            var file : File = Glide.with(context)
                .asFile()
                .load(url)
                .submit().get()
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            val bitmap: Bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
            return SizeF(bitmap.width.toFloat(), bitmap.height.toFloat())
        }

        fun loadSizedBitmap(url:String, width:Float, height:Float): Bitmap {
            logger.info("loadSizedBitmap url:${url}")
            logger.info("loadSizedBitmap width:${width}, height:${height}")
            var bitmap  = Glide.with(ContextHolder.appContext)
                .asBitmap()
                .load(url).submit(width.toInt(), height.toInt()).get()
            return bitmap
        }

        fun loadBitmap(url:String): Bitmap {
            var bitmap  = Glide.with(ContextHolder.appContext)
                .asBitmap()
                .load(url).submit().get()
            return bitmap
        }
    }
}
