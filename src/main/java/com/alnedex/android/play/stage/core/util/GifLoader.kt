/*
 * Turns a GIF url into a GifBitmapSession of pre-decoded frames, reusing sessions cached in
 * GifBitmapSessionPool. loadGifSession checks the pool first. On a miss it asks Glide for a
 * GifDrawable, reads the drawable's internal decoder through reflection, builds a fresh
 * StandardGifDecoder over the same data, and lets GifBitmapSession decode every frame. The new
 * session is pooled and handed to successCallBack, and any failure goes to failCallBack.
 */
package com.alnedex.android.play.stage.core.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alnedex.android.play.stage.core.util.gif.GifBitmapSession
import com.alnedex.android.play.stage.core.util.gif.GifBitmapSessionPool

class GifLoader {

    companion object {

        fun loadGifSession(context: Context, url: String, successCallBack: (GifBitmapSession) -> Unit, failCallBack: () -> Unit) {
            var session = GifBitmapSessionPool.get(url)
            if (session == null) {
                // On a miss the session is put into the pool before successCallBack runs, so later
                // lookups for this url hit.
                doLoadGifSessionFromGlide(context, url, {
                    GifBitmapSessionPool.put(url, it)
                    successCallBack(it)
                }, failCallBack)
            } else {
                // On a hit, successCallBack runs synchronously, before loadGifSession returns.
                successCallBack(session)
            }
        }

        private fun doLoadGifSessionFromGlide(
            context: Context,
            url: String,
            successCallBack: (GifBitmapSession) -> Unit,
            failCallBack: () -> Unit,
        ) {
            // submit() starts the load without a view target, so the result arrives only through
            // the listener below.
            Glide.with(context)
                .asGif()
                .load(url)
                .listener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        failCallBack()
                        // Returning true tells Glide the failure is handled, so the target itself
                        // is not notified.
                        return true
                    }

                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // A missing constant state or an absent Glide internal field throws inside
                        // this block and ends in failCallBack.
                        try {
                            if (resource != null) {
                                var gifDecoder = parseGifDecoder(context, resource)
                                var session = GifBitmapSession()
                                session.install(gifDecoder)
                                successCallBack(session)
                            } else {
                                failCallBack()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            failCallBack()
                        }
                        // By this point the frames are already decoded into the session, so the
                        // Glide target is released. The clear is posted to the main looper and
                        // goes through the application context's request manager.
                        if (target != null) {
                            val appContext = context.applicationContext
                            Handler(Looper.getMainLooper()).post { Glide.with(appContext).clear(target) }
                        }
                        return true
                    }

                })
                .submit()
        }

        /**
         * Builds a separate decoder so that stepping through frames does not move the drawable's
         * own decoder. duplicate() gives a buffer with the same bytes but its own position, and
         * the header is parsed anew from it. Frame bitmaps come from Glide's shared bitmap and
         * array pools.
         */
        fun parseGifDecoder(context: Context, gifDrawable: GifDrawable): GifDecoder {
            val constantState = gifDrawable.constantState!!
            val frameLoader = ReflectUtil.getValue(constantState, "frameLoader")
            val gifDecoder = ReflectUtil.getValue(frameLoader, "gifDecoder") as GifDecoder
            // 获取gifData
            val byteBuffer = gifDecoder.data.duplicate()
            val bitmapProvider = GifBitmapProvider(Glide.get(context).bitmapPool, Glide.get(context).arrayPool)
            val decoder = StandardGifDecoder(bitmapProvider)
            val gifHeaderParser = GifHeaderParser()
            gifHeaderParser.setData(byteBuffer)
            decoder.setData(gifHeaderParser.parseHeader(), byteBuffer)
            return decoder
        }
    }
}
