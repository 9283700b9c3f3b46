package com.callevex.android.library.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks pictures before upload: each one is decoded at the largest power-of-two sample size
 * that keeps its longer side at 1280 px or more, then written to the app's cache as JPEG (quality 60) or, with
 * focusAlpha, as PNG so transparency survives.
 *
 * Luban.with(context).load(file).setFocusAlpha(true).setRenameListener(l).get()
 */
class Luban private constructor(private val context: Context) {

    private val sources = ArrayList<File>()
    private var focusAlpha = false
    private var renameListener: OnRenameListener? = null

    fun load(file: File): Luban {
        sources.add(file)
        return this
    }

    fun setFocusAlpha(focusAlpha: Boolean): Luban {
        this.focusAlpha = focusAlpha
        return this
    }

    fun setRenameListener(listener: OnRenameListener): Luban {
        renameListener = listener
        return this
    }

    /**
     * The compressed copies, in the order loaded; throws when a file is no picture.
     */
    fun get(): List<File> = sources.map { compress(it) }

    private fun compress(source: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.absolutePath, bounds)
        require(bounds.outWidth > 0 && bounds.outHeight > 0) { "not a picture: $source" }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight) }
        val bitmap = BitmapFactory.decodeFile(source.absolutePath, options)
            ?: throw IllegalArgumentException("not a picture: $source")
        val dir = File(context.cacheDir, CACHE_DIR).apply { mkdirs() }
        val name = renameListener?.rename(source.name) ?: "${System.currentTimeMillis()}_${source.name}"
        val target = File(dir, name)
        FileOutputStream(target).use {
            if (focusAlpha) bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            else bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it)
        }
        bitmap.recycle()
        return target
    }

    companion object {
        private const val CACHE_DIR = "luban_disk_cache"
        private const val TARGET_SIDE = 1280
        private const val QUALITY = 60

        @JvmStatic
        fun with(context: Context): Luban = Luban(context)

        /**
         * The largest power of two that keeps the longer side at TARGET_SIDE or more: a 4000 px
         * side gives 2 (2000 px), a side under 2560 px gives 1.
         */
        internal fun sampleSize(width: Int, height: Int): Int {
            val longSide = maxOf(width, height)
            var size = 1
            while (longSide / (size * 2) >= TARGET_SIDE) size *= 2
            return size
        }
    }
}
