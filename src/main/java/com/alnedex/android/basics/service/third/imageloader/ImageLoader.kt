/*
 * Loads images through Glide, either into an ImageView, into Glide's cache, or as a Drawable, File
 * or Bitmap handed back to the caller. Every view-loading method that takes a string follows the
 * same route: log the start with NetworkLogger, send file-like strings to
 * AndroidResourceImageLoader, parse strings that begin with "android" into a Uri, and pass any
 * other string to Glide as it is, printing any synchronous exception. loadDrawable and
 * loadImageLocalPath return a BaseStatefulCallBack whose execute starts the request and reports
 * through invokeSuccess or invokeFail. loadGifWithLoopCount, requestBitmap and requestDrawable
 * block on submit().get(), so they must run off the main thread. The only shared state is the
 * companion's GIF listener, the logger and the DEBUG flag.
 */
package com.alnedex.android.basics.service.third.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.alnedex.android.basics.service.third.imageloader.android.AndroidResourceImageLoader
import com.alnedex.android.basics.service.third.imageloader.listener.ImageLoadListener
import com.alnedex.android.basics.service.third.imageloader.listener.ImageLoadListenerWrapper
import com.alnedex.android.basics.service.third.network.logger.NetworkLogger
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.AppContextProvider
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File

/**
 * All members sit in the companion object, so callers use ImageLoader.loadImage(...) and never
 * create an instance.
 */
class ImageLoader {
    companion object {

        // Plays a GIF only once instead of looping forever
        val supportGifListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
            // Setting the loop count to 1 makes a GIF stop after one pass. Returning false lets
            // Glide go on and put the resource into the target, so the image is still shown.
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (resource is GifDrawable) {
                    resource.setLoopCount(1)
                }
                return false
            }

            // Returning false leaves failure handling to Glide and the target, so this listener
            // changes nothing on failure.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }

        /**
         * 加载图片
         * @param imageUrl
         */
        fun loadImage(imageView: ImageView, imageUrl: String, signatureKeyTime: String) {
            if (DEBUG) logger.info("loadImage imageUrl:" + imageUrl)
            // If the imageUrl is a file name and more, like file:///xxx.png
            // Use the local file loader firstly.
            NetworkLogger.onStart(ImageLoader::class.java, imageUrl)
            try {
                // The file check runs before the "android" prefix test, so file-like strings never
                // reach Glide in this method and get neither the GIF listener nor the signature.
                if (AndroidResourceImageLoader.isFile(imageUrl)) {
                    AndroidResourceImageLoader.loadImage(imageView, imageUrl)
                    return
                }

                if (imageUrl.startsWith("android")) {
                    // ObjectKey(signatureKeyTime) becomes part of Glide's cache key. Passing the
                    // same key again reuses the cached image, while a new value such as a fresh
                    // timestamp string makes Glide treat the image as a new entry and fetch it
                    // again.
                    Glide
                        .with(imageView)
                        .load(Uri.parse(imageUrl))
                        .listener(supportGifListener)
                        .signature(ObjectKey(signatureKeyTime))
                        .into(imageView)
                } else {
                    Glide
                        .with(imageView)
                        .load(imageUrl)
                        .listener(supportGifListener)
                        .signature(ObjectKey(signatureKeyTime))
                        .into(imageView)
                }
            } catch (err: Throwable) {
                // Only exceptions thrown while the request is being built are caught here. Glide
                // reports its own load failures later and asynchronously, so the caller is told
                // about neither kind of failure.
                err.printStackTrace()
            }
        }

        /**
         * This variant attaches no GIF listener, so GIFs are not limited to one loop. The drawable
         * is shown while the load is in progress, but the file branch ignores it.
         */
        fun loadImageWithPlaceHolder(imageView: ImageView, imageUrl: String, drawable: Drawable) {
            if (DEBUG) logger.info("loadImageWithPlaceHolder imageUrl:" + imageUrl)
            // If the imageUrl is a file name and more, like file:///xxx.png
            // Use the local file loader firstly.
            NetworkLogger.onStart(ImageLoader::class.java, imageUrl)
            try {
                if (AndroidResourceImageLoader.isFile(imageUrl)) {
                    AndroidResourceImageLoader.loadImage(imageView, imageUrl)
                    return
                }
                if (imageUrl.startsWith("android")) {
                    Glide
                        .with(imageView)
                        .load(Uri.parse(imageUrl))
                        .placeholder(drawable)
                        .into(imageView)
                } else {
                    Glide
                        .with(imageView)
                        .load(imageUrl)
                        .placeholder(drawable)
                        .into(imageView)
                }
            } catch (err: Throwable) {
                err.printStackTrace()
            }
        }

        /**
         * 加载图片
         * @param imageUrl
         */
        fun loadImage(imageView: ImageView, imageUrl: String) {
            // The routing matches the signature overload, but without a signature Glide's default
            // cache key applies, so a changed image at the same URL can still come from the cache.
            if (DEBUG) logger.info("loadImage imageUrl:" + imageUrl)
            // If the imageUrl is a file name and more, like file:///xxx.png
            // Use the local file loader firstly.
            NetworkLogger.onStart(ImageLoader::class.java, imageUrl)
            try {
                if (AndroidResourceImageLoader.isFile(imageUrl)) {
                    AndroidResourceImageLoader.loadImage(imageView, imageUrl)
                    return
                }

                if (imageUrl.startsWith("android")) {
                    Glide
                        .with(imageView)
                        .load(Uri.parse(imageUrl))
                        .listener(supportGifListener)
                        .into(imageView)
                } else {
                    Glide
                        .with(imageView)
                        .load(imageUrl)
                        .listener(supportGifListener)
                        .into(imageView)
                }
            } catch (err: Throwable) {
                err.printStackTrace()
            }
        }

        /**
         * The placeholder is given as a resource id here, but otherwise this matches the Drawable
         * overload, including that the file branch skips it.
         */
        fun loadImageWithPlaceHolder(imageView: ImageView, imageUrl: String, placeHolderId: Int) {
            if (DEBUG) logger.info("loadImageWithPlaceHolder imageUrl:" + imageUrl)
            // If the imageUrl is a file name and more, like file:///xxx.png
            // Use the local file loader firstly.
            NetworkLogger.onStart(ImageLoader::class.java, imageUrl)
            try {
                if (AndroidResourceImageLoader.isFile(imageUrl)) {
                    AndroidResourceImageLoader.loadImage(imageView, imageUrl)
                    return
                }
                if (imageUrl.startsWith("android")) {
                    Glide
                        .with(imageView)
                        .load(Uri.parse(imageUrl))
                        .placeholder(placeHolderId)
                        .into(imageView)
                } else {
                    Glide
                        .with(imageView)
                        .load(imageUrl)
                        .placeholder(placeHolderId)
                        .into(imageView)
                }
            } catch (err: Throwable) {
                err.printStackTrace()
            }
        }

        /**
         * Unlike the string overloads, this method has no logging and no try/catch, so any
         * exception thrown while the request is built reaches the caller.
         */
        fun loadImage(imageView: ImageView, imageResId: Int) {
            Glide
                .with(imageView)
                .load(imageResId)
                .into(imageView)
        }

        /**
         * 加载图片
         */
        fun loadImageOnGifLoopForever(imageView: ImageView, imageUrl: String) {
            // No supportGifListener is attached, so the GIF's loop count is left as Glide decodes
            // it instead of being cut to one.
            if (DEBUG) logger.info("loadImageOnGifLoopForever imageUrl:" + imageUrl)
            NetworkLogger.onStart(ImageLoader::class.java, imageUrl)
            // If the imageUrl is a file name and more, like file:///xxx.png
            // Use the local file loader firstly.
            try {
                if (AndroidResourceImageLoader.isFile(imageUrl)) {
                    AndroidResourceImageLoader.loadImage(imageView, imageUrl)
                    return
                }

                // If the full file name is like android.resource://[package]/[res type]/[res name]
                // Or the URI is like android.resource://[package]/[resource_id]
                if (imageUrl.startsWith("android")) {
                    Glide
                        .with(imageView)
                        .load(Uri.parse(imageUrl))
                        .into(imageView)
                } else {
                    Glide
                        .with(imageView)
                        .load(imageUrl)
                        .into(imageView)
                }
            } catch (err: Throwable) {
                err.printStackTrace()
            }
        }

        /**
         * 加载图片
         * @param imageUrl
         */
        fun loadImageWithListener(
            imageView: ImageView,
            imageUrl: String,
            loadListener: ImageLoadListener
        ) {
            if (DEBUG) logger.info("loadImage imageUrl:" + imageUrl)
            NetworkLogger.onStart(ImageLoader::class.java, imageUrl)
            // If the imageUrl is a file name and more, like file:///xxx.png
            // Use the local file loader firstly.
            try {
                // For file-like strings the method returns before the listener is attached, so
                // loadListener is never notified about those loads.
                if (AndroidResourceImageLoader.isFile(imageUrl)) {
                    AndroidResourceImageLoader.loadImage(imageView, imageUrl)
                    return
                }

                // If the full file name is like android.resource://[package]/[res type]/[res name]
                // Or the URI is like android.resource://[package]/[resource_id]
                if (imageUrl.startsWith("android")) {
                    // A new ImageLoadListenerWrapper is built for each call, so no listener state
                    // is shared between requests.
                    Glide
                        .with(imageView)
                        .load(Uri.parse(imageUrl))
                        .listener(ImageLoadListenerWrapper(loadListener))
                        .into(imageView)
                } else {
                    Glide
                        .with(imageView)
                        .load(imageUrl)
                        .listener(ImageLoadListenerWrapper(loadListener))
                        .into(imageView)
                }
            } catch (err: Throwable) {
                err.printStackTrace()
            }
        }

        /**
         * asGif forces GIF decoding, so a resource id that is not a GIF fails to load instead of
         * showing as a still image.
         */
        fun loadGif(imageView: ImageView, id: Int) {
            Glide.with(imageView)
                .asGif()
                .load(id).into(imageView)
        }

        fun pauseRequest(ctx: Context) {
            // This pauses the requests of the RequestManager tied to ctx. They stay paused until
            // resumeRequests is called on the same manager.
            Glide.with(ctx).pauseRequests()
        }

        fun loadImageFromUrl(context: Context, imageUrl: String) {
            // preload fetches the image into Glide's cache with no target. The string goes to
            // Glide as it is, without the file or "android" routing, so a later load of the same
            // URL can be served from the cache.
            Glide.with(context).load(imageUrl).preload()
        }

        /**
         * The Glide request is only started inside execute. This log line runs on every call
         * because it is not gated by DEBUG.
         */
        fun loadDrawable(context: Context, imageUrl: String): StatefulCallBack<Drawable> {
            logger.info("loadDrawable imageUrl:" + imageUrl)
            return object : BaseStatefulCallBack<Drawable>() {
                override fun execute() {
                    Glide.with(context)
                        .load(imageUrl)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Every failure, whatever its cause, is reported as code 900 with
                                // the message "net error". Returning true marks the event as
                                // handled, so Glide does not complete the future from submit(),
                                // which is discarded here anyway.
                                invokeFail(
                                    900,
                                    "net error"
                                )
                                return true
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The decoded Drawable goes straight to the callback. Returning
                                // true again keeps Glide from also passing it to the submit()
                                // future.
                                invokeSuccess(resource)
                                return true
                            }

                        })
                        .submit()
                }
            }
        }

        fun loadGifWithLoopCount(
            context: Context,
            imageView: ImageView,
            id: Int,
            loopCount: Int
        ) {
            try {
                // get() blocks until the GIF is decoded. Glide throws if it is called on the main
                // thread, and that exception lands in the catch below, so this method must be
                // called from a background thread.
                val gifDrawable: GifDrawable = Glide.with(context)
                    .asGif()
                    .load(id)
                    .submit()
                    .get() as GifDrawable

                // The loop count is set before the drawable reaches the view, so the first
                // playback already follows it. For example, passing 3 plays the GIF three times.
                gifDrawable.setLoopCount(loopCount)

                // Attaching the drawable and starting it are handed to AppScheduling.post rather
                // than run on the blocked calling thread.
                AppScheduling.post {
                    // 设置图片到imageView上
                    imageView.setImageDrawable(gifDrawable)
                    // 启动GIF加载显示任务
                    gifDrawable.start()
                }
            } catch (err: Throwable) {
                // On failure the error is only logged and the ImageView keeps whatever it showed
                // before.
                logger.error("loadGifWithLoopCount failed", err)
            }
        }

        fun loadImageLocalPath(imageUrl: String): StatefulCallBack<File> {
            // The start is logged when the callback is created, not when execute runs. No matching
            // end event is logged on either outcome.
            NetworkLogger.onStart(ImageLoader::class.java, imageUrl)
            return object : BaseStatefulCallBack<File>() {
                override fun execute() {
                    // asFile asks Glide for the file it downloaded or cached for the URL rather
                    // than a decoded image, so success hands back a path on disk.
                    Glide.with(AppContextProvider.getContext())
                        .asFile()
                        .load(imageUrl)
                        .listener(object : RequestListener<File> {
                            override fun onResourceReady(
                                resource: File,
                                model: Any,
                                target: Target<File>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // A file that is missing or empty counts as a failure. For
                                // example, a zero-byte cache file gives invokeFail(404, "not
                                // found") even though Glide reported success.
                                if (resource.exists() && resource.length() > 0) {
                                    invokeSuccess(resource)
                                } else {
                                    invokeFail(
                                        404,
                                        "not found"
                                    )
                                }
                                return true
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<File>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Every load failure is reported as 404. When Glide gives no
                                // exception, the message is an empty string.
                                invokeFail(
                                    404,
                                    e?.message ?: ""
                                )
                                return true
                            }
                        })
                        .submit()
                }
            }
        }

        /**
         * This call blocks until the Bitmap is decoded. On success, onStart and onEnd bracket the
         * request. Any throwable, such as Glide's IllegalArgumentException for a call on the main
         * thread, is logged with onEndError, using its message or else its class name, and the
         * method returns null.
         */
        fun requestBitmap(context: Context, imgUrl: String): Bitmap? {
            return try {
                NetworkLogger.onStart(ImageLoader::class.java, imgUrl)
                val bitmap = Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .submit()
                    .get()
                NetworkLogger.onEnd(ImageLoader::class.java, imgUrl)
                bitmap
            } catch (err: Throwable) {
                NetworkLogger.onEndError(
                    ImageLoader::class.java, imgUrl, err.message ?: err.javaClass.name
                )
                null
            }
        }

        /**
         * This follows requestBitmap step by step but decodes with asDrawable, so GIFs and other
         * drawable types come back in the form Glide picks for them.
         */
        fun requestDrawable(context: Context, imgUrl: String): Drawable? {
            return try {
                NetworkLogger.onStart(ImageLoader::class.java, imgUrl)
                val bitmap = Glide.with(context)
                    .asDrawable()
                    .load(imgUrl)
                    .submit()
                    .get()
                NetworkLogger.onEnd(ImageLoader::class.java, imgUrl)
                bitmap
            } catch (err: Throwable) {
                NetworkLogger.onEndError(
                    ImageLoader::class.java, imgUrl, err.message ?: err.javaClass.name
                )
                null
            }
        }

        /**
         * The logger is shared by every method in the companion.
         */
        private val logger: Logger = LoggerFactory.getLogger(ImageLoader::class.java)
        /**
         * Because DEBUG is a constant false, the info logs in the view-loading methods never run.
         * The logs in loadDrawable and loadGifWithLoopCount are not gated by it.
         */
        private const val DEBUG = false
    }
}
