/*
 * Static holder for a shared Glide DiskCache slot, null until assigned, plus a companion instance
 * and an SLF4J logger for this class.
 */
package com.callevex.android.inner;

import com.bumptech.glide.load.engine.cache.DiskCache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DiskCacheHolder {
    public static DiskCache diskCache;
    public static final EmptyPlaceholder6 Companion = new EmptyPlaceholder6();
    public static final Logger logger = LoggerFactory.getLogger(com.callevex.android.inner.DiskCacheHolder.class);
}
