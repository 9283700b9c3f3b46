/*
 * Immutable value describing a loaded drawable together with its style, origin, optional extra
 * info and cache tag, plus two boolean flags. getIcon and getStyle expose two of the fields
 * through IconSpec. equals and hashCode take all seven fields into account.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.drawable.Drawable;

public final class DrawableResult extends IconSpec {

    public final Drawable drawable;
    public final IconStyle dataSource;
    public final ImageOrigin imageOrigin;

    public final ExtrasKey imageInfo;
    public final String cacheTag;
    public final boolean fromMemory;
    public final boolean fromDisk;

    public DrawableResult(Drawable drawable, IconStyle dataSource, ImageOrigin from, ExtrasKey imageInfo, String cacheTag, boolean shouldCache, boolean shouldSkipMemoryCache) {
        this.drawable = drawable;
        this.dataSource = dataSource;
        this.imageOrigin = from;
        this.imageInfo = imageInfo;
        this.cacheTag = cacheTag;
        // Assigned by position: fromMemory receives the shouldCache argument and fromDisk receives
        // shouldSkipMemoryCache.
        this.fromMemory = shouldCache;
        this.fromDisk = shouldSkipMemoryCache;
    }

    @Override
    public final Drawable getIcon() {
        return this.drawable;
    }

    @Override
    public final IconStyle getStyle() {
        return this.dataSource;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof DrawableResult) {
            DrawableResult that = (DrawableResult) other;
            // imageOrigin is compared with ==; the other object fields use the null-tolerant
            // Intrinsics.areEqual.
            if (Intrinsics.areEqual(this.drawable, that.drawable)
                    && Intrinsics.areEqual(this.dataSource, that.dataSource)
                    && this.imageOrigin == that.imageOrigin
                    && Intrinsics.areEqual(this.imageInfo, that.imageInfo)
                    && Intrinsics.areEqual(this.cacheTag, that.cacheTag)
                    && this.fromMemory == that.fromMemory) {
                return this.fromDisk == that.fromDisk;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // drawable, dataSource and imageOrigin are dereferenced directly, so each must be non-null
        // for hashing; imageInfo and cacheTag may be null and then add 0.
        int result = this.drawable.hashCode() * 0x1F;
        result = (result + this.dataSource.hashCode()) * 0x1F;
        result = (result + this.imageOrigin.hashCode()) * 0x1F;
        result = (result + (this.imageInfo != null ? this.imageInfo.hashCode() : 0)) * 0x1F;
        result = (result + (this.cacheTag != null ? this.cacheTag.hashCode() : 0)) * 0x1F;
        result = EnumNames.combineHash(result, 0x1F, this.fromMemory);
        return result + Boolean.hashCode(this.fromDisk);
    }
}
