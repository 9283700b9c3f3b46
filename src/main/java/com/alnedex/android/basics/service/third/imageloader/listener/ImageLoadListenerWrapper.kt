/*
 * Adapts an ImageLoadListener to Glide's RequestListener, so callers get plain success or failure
 * callbacks without handling Glide types.
 */
package com.alnedex.android.basics.service.third.imageloader.listener

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListenerWrapper<R>(private val listener: ImageLoadListener) : RequestListener<R> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean {
        listener.onLoadFail()
        // Returning false leaves Glide's normal handling in place, so the target still gets its
        // error drawable or resource.
        return false
    }

    override fun onResourceReady(
        resource: R & Any,
        model: Any,
        target: Target<R>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        listener.onLoadSuccess()
        return false
    }

}
