/*
 * Immutable bundle of image-request defaults: four dispatchers, a size resolver, a precision mode,
 * a bitmap config, a hardware flag and three cache policies. The no-arg constructor is the only
 * way to build one, so every instance holds the same shared defaults. equals and hashCode still
 * compare and hash field by field.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

public final class ImageRequestOptions {
    public final CoroutineDispatcher2 fetcher;
    public final CoroutineDispatcher2 decoder;
    public final CoroutineDispatcher2 mapper;
    public final CoroutineDispatcher2 transformer;
    public final SizeResolver keyer;
    public final PrecisionMode precision;
    public final Bitmap.Config bitmapConfig;
    public final boolean allowHardware;
    public final CachePolicy memoryCachePolicy;
    public final CachePolicy diskCachePolicy;
    public final CachePolicy networkCachePolicy;

    public ImageRequestOptions() {
        kk1 dispatcher = DispatchersHolder.primary;
        CoroutineDispatcher2 fetcherDispatcher = IoDispatcher.instance.dispatcher;
        // The same background dispatcher is assigned to decoder, mapper and transformer, so those
        // three fields hold one object.
        CoroutineDispatcher2 decoderDispatcher = DispatchersHolder.background;
        SizeResolver sizeResolver = LayoutFactory.DEFAULT;
        PrecisionMode precision = PrecisionMode.AUTOMATIC;
        Bitmap.Config bitmapConfig = ImageUtils.hardwareConfig;
        // A single ENABLED policy feeds memory, disk and network caching alike.
        CachePolicy cachePolicy = CachePolicy.ENABLED;
        this.fetcher = fetcherDispatcher;
        this.decoder = decoderDispatcher;
        this.mapper = decoderDispatcher;
        this.transformer = decoderDispatcher;
        this.keyer = sizeResolver;
        this.precision = precision;
        this.bitmapConfig = bitmapConfig;
        this.allowHardware = true;
        this.memoryCachePolicy = cachePolicy;
        this.diskCachePolicy = cachePolicy;
        this.networkCachePolicy = cachePolicy;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageRequestOptions)) {
            return false;
        }
        ImageRequestOptions other = (ImageRequestOptions) o;
        // The dispatchers and the resolver go through Intrinsics.areEqual, which accepts nulls;
        // enums and the boolean are compared with ==.
        return Intrinsics.areEqual(this.fetcher, other.fetcher) && Intrinsics.areEqual(this.decoder, other.decoder) && Intrinsics.areEqual(this.mapper, other.mapper) && Intrinsics.areEqual(this.transformer, other.transformer) && Intrinsics.areEqual(this.keyer, other.keyer) && this.precision == other.precision && this.bitmapConfig == other.bitmapConfig && this.allowHardware == other.allowHardware && this.memoryCachePolicy == other.memoryCachePolicy && this.diskCachePolicy == other.diskCachePolicy && this.networkCachePolicy == other.networkCachePolicy;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in with multiplier 31 in declaration order. The resolver contributes
        // the hash of SizeResolver.class rather than of keyer itself, so that term is the same for
        // every instance and equal objects still get equal hashes.
        int result = this.fetcher.hashCode() * 31;
        return this.networkCachePolicy.hashCode() + ((this.diskCachePolicy.hashCode() + ((this.memoryCachePolicy.hashCode() + EnumNames.combineHash(EnumNames.combineHash((this.bitmapConfig.hashCode() + ((this.precision.hashCode() + ((SizeResolver.class.hashCode() + ((this.transformer.hashCode() + ((this.mapper.hashCode() + ((this.decoder.hashCode() + result) * 31)) * 31)) * 31)) * 31)) * 31)) * 31, 31, this.allowHardware), 923521, false)) * 31)) * 31);
    }
}
