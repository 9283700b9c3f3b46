/*
 * Reacts to Glide load results in one of two modes chosen by kind. With kind 0, payload is an
 * ImageView and callback a ShowRunnable. In that mode a ready GIF is set to play once, its frame
 * delays are summed through reflection, and a DelayedRunnable is posted on the view after that
 * total. With any other kind, payload is a URL string and callback an ObjectHolder3. In that mode
 * the result is logged through NetworkLogger, then either holder.context receives the downloaded
 * file's path or holder.cache receives code 500 with a message.
 */
package com.callevex.android.inner

import android.widget.ImageView
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alnedex.android.basics.service.third.network.logger.NetworkLogger
import java.io.File
import java.lang.reflect.InvocationTargetException

@Suppress("UNCHECKED_CAST")
class ImageLoadListener3(val payload: Any?, val kind: Int, val callback: Any?) :
    RequestListener<Any> {


    /**
     * In mode 0, returning false leaves failure handling to Glide. Other modes report the error
     * themselves and then return true.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                return false
            }
            else -> {
                val url = payload as String
                val message: String = e?.message ?: ""
                NetworkLogger.onEndError(GlideFileCache::class.java, url, message)
                val holder = callback as ObjectHolder3
                (holder.cache as TwoArgInvoker<Int, String?, Unit>?)?.invoke(500, e?.message ?: "")
                return true
            }
        }
    }

    override fun onResourceReady(resource: Any, model: Any, target: Target<Any>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                val gifDrawable = resource as GifDrawable
                try {
                    // 获取GifDrawable类中state的Field对象
                    val stateField = GifDrawable::class.java.getDeclaredField("state")
                    stateField.isAccessible = true

                    // 获取GifState类中frameLoader的Field对象
                    val frameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable\$GifState")
                        .getDeclaredField("frameLoader")
                    frameLoaderField.isAccessible = true

                    // 获取GifFrameLoader类中gifDecoder的Field对象
                    val gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader")
                        .getDeclaredField("gifDecoder")
                    gifDecoderField.isAccessible = true
                    // Follows the chain GifDrawable.state, then frameLoader, then gifDecoder. If
                    // any field, class or method is missing, control lands in a catch block and no
                    // runnable is posted.
                    val gifDecoder = gifDecoderField.get(frameLoaderField.get(stateField.get(gifDrawable)))

                    // 通过反射获取GifDecoder的getDelay方法
                    val delayMethod = GifDecoder::class.java.getDeclaredMethod("getDelay", *arrayOf<Class<*>>(Integer.TYPE))
                    delayMethod.isAccessible = true

                    // Limiting playback to one loop makes the summed delay equal one pass. For
                    // example, three frames of 100 ms give a 300 ms wait before the
                    // DelayedRunnable runs.
                    gifDrawable.setLoopCount(1)
                    val frameCount = gifDrawable.getFrameCount()
                    var duration: Long = 0
                    for (i in 0 until frameCount) {
                        duration += (delayMethod.invoke(gifDecoder, i) as Int).toLong()
                    }

                    // postDelay播放完以后执行后续操作
                    val imageView = payload as ImageView
                    imageView.postDelayed(
                        DelayedRunnable(callback as ShowRunnable, 4),
                        duration
                    )
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
            else -> {
                val file = resource as File
                val holder = callback as ObjectHolder3
                NetworkLogger.onEnd(GlideFileCache::class.java, payload as String)
                // A missing or zero-length file is reported as a 500 failure instead of being
                // passed on as a path.
                if (file.exists() && file.length() > 0) {
                    (holder.context as OneArgInvoker<String, Unit>).invoke(file.absolutePath)
                } else {
                    (holder.cache as TwoArgInvoker<Int, String?, Unit>?)?.invoke(500, "resource not found")
                }
                // Returning true keeps Glide from handing the file to the target. Mode 0 reaches
                // the final return false, so the GIF is still shown.
                return true
            }
        }
        return false
    }
}
