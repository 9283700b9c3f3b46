package com.callevex.android.file.manager.impl.glide.preload

import android.content.Context
import com.callevex.android.file.manager.impl.glide.proxy.GlideGlobalProxy
import java.io.InputStream

class GlideFilePreLoader {

    fun preloadByStreamSync(context: Context, url: String, inputStream: InputStream): Boolean {
        // Writes the stream into the disk cache registered on GlideGlobalProxy, keyed by the url;
        // false when no disk cache is registered yet.
        return GlideGlobalProxy.preloadFile(url, inputStream)
    }
}
