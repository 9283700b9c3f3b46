/*
 * A Glide disk cache factory that stores each cache it builds in DiskCacheHolder.diskCache and
 * logs it; when super.build() returns null, the holder is left as it was.
 */
package com.alnedex.android.basics.service.third.imageloader

import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.callevex.android.inner.DiskCacheHolder

class DiskLruCacheFactoryHolder(diskCacheFolder: String, diskCacheSize: Long) : DiskLruCacheFactory(diskCacheFolder,diskCacheSize) {

    override fun build(): DiskCache? {
        return super.build()?.also { diskCache ->
            DiskCacheHolder.diskCache = diskCache
            DiskCacheHolder.logger.info("registerDiskCache $diskCache")
        }
    }

}
