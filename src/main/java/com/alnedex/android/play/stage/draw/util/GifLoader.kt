/*
 * Loads a GIF by URL into a GifBitmapSession driven by its own StandardGifDecoder. loadGifSession
 * checks GifBitmapSessionPool first. On a miss, Glide loads a GifDrawable, the decoder Glide holds
 * is reached by reflection, and a fresh decoder is built over its data. That decoder is installed
 * in a new session, which is cached and then reported. On a pool hit the success callback runs
 * immediately on the calling thread.
 */
package com.alnedex.android.play.stage.draw.util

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
import com.alnedex.android.basics.appcompat.util.ReflectUtil
import com.alnedex.android.play.stage.draw.util.gif.GifBitmapSession
import com.alnedex.android.play.stage.draw.util.gif.GifBitmapSessionPool

class GifLoader {
    companion object {

        fun loadGifSession(
            context: Context,
            url: String,
            successCallBack: (GifBitmapSession) -> Unit,
            failCallBack: () -> Unit
        ) {
            val session = GifBitmapSessionPool.get(url)
            if (session == null) {
                // Only successful sessions are put in the pool; a failure calls failCallBack and
                // leaves the pool unchanged, so a later call tries again.
                doLoadGifSessionFromGlide(context, url, { session ->
                    GifBitmapSessionPool.put(url, session)
                    successCallBack.invoke(session)
                }, failCallBack)
            } else {
                successCallBack.invoke(session)
            }
        }

        private fun doLoadGifSessionFromGlide(
            context: Context,
            url: String,
            successCallBack: (GifBitmapSession) -> Unit,
            failCallBack: () -> Unit
        ) {
            // submit loads without a view, so results reach the caller only through this listener.
            Glide.with(context).asGif().load(url).listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    failCallBack.invoke()
                    // Returning true tells Glide the listener has handled the failure, so the
                    // target is not notified.
                    return true
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Any exception while extracting the decoder is turned into failCallBack.
                    try {
                        if (resource != null) {
                            val decoder = parseGifDecoder(context, resource)
                            val session = GifBitmapSession()
                            session.install(decoder)
                            successCallBack.invoke(session)
                        } else {
                            failCallBack.invoke()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        failCallBack.invoke()
                    }
                    // The Glide target is cleared on the main thread after the callbacks have run.
                    Handler(Looper.getMainLooper()).post {
                        Glide.with(context.applicationContext).clear(target)
                    }
                    return true
                }
            }).submit()
        }

        /**
         * The !! operators and the cast throw when Glide's internal fields are absent; the
         * exception handler in onResourceReady turns that into a failure.
         */
        fun parseGifDecoder(context: Context, gifDrawable: GifDrawable): GifDecoder {
            val constantState = gifDrawable.constantState!!
            val mFrameLoader = ReflectUtil.getValue(constantState, "frameLoader")!!
            val mGifDecode = ReflectUtil.getValue(mFrameLoader, "gifDecoder") as GifDecoder
            // duplicate shares the bytes but has its own position and limit, so parsing here does
            // not move the Glide decoder's buffer.
            val gifBuffer = mGifDecode.data.duplicate()
            // Frame bitmaps and byte arrays for the new decoder come from Glide's shared pools.
            val provider = GifBitmapProvider(
                Glide.get(context).bitmapPool, Glide.get(context).arrayPool
            )
            val parser = GifHeaderParser()
            parser.setData(gifBuffer)
            // The header parsed from the buffer is passed to the decoder along with that same
            // buffer.
            val header = parser.parseHeader()
            val decoder: GifDecoder = StandardGifDecoder(provider)
            decoder.setData(header, gifBuffer)
            return decoder
        }
    }
}
