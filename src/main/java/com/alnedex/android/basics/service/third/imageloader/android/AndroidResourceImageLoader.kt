/*
 * Decodes images from "file" URLs into an ImageView, or opens them as an InputStream, handling
 * Android asset paths and other local files. Both entry points test isAsset before isRealFile
 * because every asset URL also starts with "file". Assets are opened through the context's
 * AssetManager with the prefix stripped, and other files through a File built from the URI.
 * Decoding runs on the calling thread. An unmatched URL is logged by loadImage and gives null from
 * getInputStream.
 */
package com.alnedex.android.basics.service.third.imageloader.android

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import org.slf4j.LoggerFactory
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URI

class AndroidResourceImageLoader {

    companion object {

        private val logger = LoggerFactory.getLogger(AndroidResourceImageLoader::class.java)

        fun loadImage(imageView: ImageView, url: String) {
            if (isFile(url)) {
                if (isAsset(url)) {
                    loadAssets(imageView, url)
                } else if (isRealFile(url)) {
                    val file = File(URI.create(url))
                    loadImageByInputStream(imageView, FileInputStream(file))
                } else {
                    logger.error("loadImage fail not match url :$url")
                }
            } else {
                logger.error("loadImage fail not match url :$url")
            }
        }

        // Returns null when the url is neither an asset nor a local file.
        fun getInputStream(context: Context, url: String): InputStream? {
            var inputStream: InputStream? = null
            if (isAsset(url)) {
                inputStream = context.assets.open(getAssetFileName(url))
            } else if (isRealFile(url)) {
                val file = File(URI.create(url))
                inputStream = FileInputStream(file)
            }
            return inputStream
        }

        fun isFile(url: String): Boolean {
            return url.startsWith("file", false)
        }

        private fun isRealFile(url: String): Boolean {
            return url.startsWith("file", false) && !isAsset(url)
        }

        private fun isAsset(url: String): Boolean {
            return url.startsWith("file:///android_asset/", false)
        }

        private fun getAssetFileName(url: String): String {
            return url.substring("file:///android_asset/".length)
        }

        private fun loadAssets(imageView: ImageView, url: String) {

            if (isAsset(url)) {
                val inputStream = imageView.context.assets.open(getAssetFileName(url))

                loadImageByInputStream(imageView, inputStream)

            } else {
                logger.error("loadAssets fail not match url :$url")
            }
        }

        private fun loadImageByInputStream(imageView: ImageView, inputStream: InputStream) {
            // use closes the stream even when decoding throws. decodeStream returns null for
            // undecodable data, and setting a null bitmap clears the view.
            val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            imageView.setImageBitmap(bitmap)
        }
    }
}
