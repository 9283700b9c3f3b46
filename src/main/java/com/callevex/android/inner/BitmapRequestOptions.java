/*
 * Immutable set of settings for one bitmap request: context, pixel config and color space, size
 * and scale, the hardware, RGB565 and premultiplied switches, a tag, decoder options, and the
 * memory, disk, network and fallback policies. Every field is final and set once by the
 * constructor. equals and hashCode both walk the fields in the same order, so two requests built
 * from equal parts compare and hash alike.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import java.util.Arrays;

public final class BitmapRequestOptions {
    public final boolean allowHardware;
    public final boolean allowRgb565;
    public final Context context;
    public final Bitmap.Config config;
    public final ColorSpace colorSpace;
    public final DecoderOptions decoderOptions;
    public final RequestPolicy diskPolicy;
    public final RequestPolicy fallback;
    public final RequestPolicy networkPolicy;
    public final Parameters memoryPolicy;
    public final boolean premultiplied;
    public final DimensionSize keyProvider;
    public final ScaleType scale;
    public final SizeSpec sizeSpec;
    public final String tag;

    public BitmapRequestOptions(Context context, Bitmap.Config config, ColorSpace colorSpace,
                                DimensionSize keyProvider, ScaleType scale,
                                boolean allowHardware, boolean allowRgb565, boolean premultiplied,
                                String tag, DecoderOptions decoderOptions, SizeSpec sizeSpec,
                                Parameters memoryPolicy, RequestPolicy diskPolicy,
                                RequestPolicy networkPolicy, RequestPolicy fallback) {
        this.context = context;
        this.config = config;
        this.colorSpace = colorSpace;
        this.keyProvider = keyProvider;
        this.scale = scale;
        this.allowHardware = allowHardware;
        this.allowRgb565 = allowRgb565;
        this.premultiplied = premultiplied;
        this.tag = tag;
        this.decoderOptions = decoderOptions;
        this.sizeSpec = sizeSpec;
        this.memoryPolicy = memoryPolicy;
        this.diskPolicy = diskPolicy;
        this.networkPolicy = networkPolicy;
        this.fallback = fallback;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BitmapRequestOptions)) return false;
        BitmapRequestOptions o = (BitmapRequestOptions) other;
        // Intrinsics.areEqual is a null-safe equals. config (an enum), scale and the three
        // RequestPolicy fields are compared by reference with ==.
        return Intrinsics.areEqual(this.context, o.context)
                && this.config == o.config
                && Intrinsics.areEqual(this.colorSpace, o.colorSpace)
                && Intrinsics.areEqual(this.keyProvider, o.keyProvider)
                && this.scale == o.scale
                && this.allowHardware == o.allowHardware
                && this.allowRgb565 == o.allowRgb565
                && this.premultiplied == o.premultiplied
                && Intrinsics.areEqual(this.tag, o.tag)
                && Intrinsics.areEqual(this.decoderOptions, o.decoderOptions)
                && Intrinsics.areEqual(this.sizeSpec, o.sizeSpec)
                && Intrinsics.areEqual(this.memoryPolicy, o.memoryPolicy)
                && this.diskPolicy == o.diskPolicy
                && this.networkPolicy == o.networkPolicy
                && this.fallback == o.fallback;
    }

    @Override
    public final int hashCode() {
        // context, config, keyProvider, scale, decoderOptions, sizeSpec, memoryPolicy and the
        // three policies are dereferenced directly here, so hashCode needs them non-null.
        // colorSpace and tag may be null and then add 0.
        int result = context.hashCode();
        result = (result * 31) + config.hashCode();
        ColorSpace cs = this.colorSpace;
        result = (result * 31) + ((cs != null) ? cs.hashCode() : 0);
        result = (result * 31) + keyProvider.hashCode();
        result = (result * 31) + scale.hashCode();
        // The three boolean switches are folded in through HashCodes.combineHash, in the order
        // allowHardware, allowRgb565, premultiplied, starting from the running result times 31.
        result = HashCodes.combineHash(HashCodes.combineHash(HashCodes.combineHash(result * 31, 31, allowHardware), 31, allowRgb565), 31, premultiplied);
        String tagString = this.tag;
        result = result + ((tagString != null) ? tagString.hashCode() : 0);
        // Arrays.hashCode hashes the array element by element, so two separate arrays holding the
        // same values give the same hash.
        result = (result * 31) + Arrays.hashCode(this.decoderOptions.values);
        // sizeSpec and memoryPolicy add the hash of their inner maps rather than their own object
        // hash.
        result = (result * 31) + sizeSpec.tagMap.hashCode();
        result = (result * 31) + memoryPolicy.entryMap.hashCode();
        result = (result * 31) + diskPolicy.hashCode();
        result = (result * 31) + networkPolicy.hashCode();
        return (result * 31) + fallback.hashCode();
    }
}
