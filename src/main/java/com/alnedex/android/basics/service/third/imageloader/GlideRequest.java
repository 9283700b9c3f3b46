/*
 * Subclass of Glide's RequestBuilder that keeps chained calls typed as GlideRequest instead of the
 * parent type. Every override except getDownloadOnlyRequest forwards its arguments to the parent
 * method of the same name and casts the result. No state is held here; all options live in the
 * parent. getDownloadOnlyRequest instead builds a new File-typed request from this one and applies
 * the download-only options.
 */
package com.alnedex.android.basics.service.third.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Starts a request for transcodeClass from the settings of other; getDownloadOnlyRequest uses
     * it to switch the result type to File.
     */
    public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    public GlideRequest(@NonNull Glide glide,
                 @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass,
                 @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Merges the options in o into this request. The unchecked casts in this class hold because
     * the parent returns this request or a clone of it, and a clone keeps the runtime class.
     */
    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> o) {
        return (GlideRequest<TranscodeType>)super.apply(o);
    }

    /**
     * Scales the load size against the target, e.g. 0.5 on a 200 by 100 target loads at 100 by 50.
     */
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>)super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>)super.useAnimationPool(flag);
    }

    /**
     * With flag true, a load whose data is not already cached fails instead of fetching from its
     * source.
     */
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        return (GlideRequest<TranscodeType>)super.onlyRetrieveFromCache(flag);
    }

    /**
     * Chooses which of the source and decoded data are written to and read from the disk cache.
     */
    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>)super.diskCacheStrategy(strategy);
    }

    /**
     * Orders this load against others that are waiting to run.
     */
    @Override
    public GlideRequest<TranscodeType> priority( Priority priority) {
        return (GlideRequest<TranscodeType>)super.priority(priority);
    }

    /**
     * Shown while the load runs; the int overload takes a resource id instead.
     */
    @Override
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>)super.placeholder(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        return (GlideRequest<TranscodeType>)super.placeholder(resourceId);
    }

    /**
     * Shown when the model is null, whereas error is shown when a load fails.
     */
    @Override
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>)super.fallback(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> fallback(int resourceId) {
        return (GlideRequest<TranscodeType>)super.fallback(resourceId);
    }

    /**
     * Shown when the load fails, or for a null model when no fallback is set.
     */
    @Override
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>)super.error(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> error(int resourceId) {
        return (GlideRequest<TranscodeType>)super.error(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType>  theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>)super.theme(theme);
    }

    /**
     * With skip true, the memory cache is neither read nor filled for this load.
     */
    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest<TranscodeType>)super.skipMemoryCache(skip);
    }

    /**
     * Fixes the load size in pixels regardless of the target view's size.
     */
    @Override
    public GlideRequest<TranscodeType>  override(int width, int height) {
        return (GlideRequest<TranscodeType>)super.override(width, height);
    }

    /**
     * Uses one value for both sides, e.g. 100 gives 100 by 100.
     */
    @Override
    public GlideRequest<TranscodeType>  override(int size) {
        return (GlideRequest<TranscodeType>)super.override(size);
    }

    /**
     * Mixes signature into the cache key, so changing it makes the same model load afresh instead
     * of reusing old cache entries.
     */
    @Override
    public GlideRequest<TranscodeType>  signature(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>)super.signature(signature);
    }

    @Override
    public <Y> GlideRequest<TranscodeType>  set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>)super.set(option, value);
    }

    /**
     * After this, each later option call works on a copy and leaves this request as it was.
     */
    @Override
    public GlideRequest<TranscodeType>  autoClone() {
        return (GlideRequest<TranscodeType>)super.autoClone();
    }

    /**
     * Freezes the options; changing a locked request afterwards throws unless autoClone is in
     * effect.
     */
    @Override
    public GlideRequest<TranscodeType>  lock() {
        return (GlideRequest<TranscodeType>)super.lock();
    }

    /**
     * Returns an independent copy whose options can change without touching this request;
     * CheckResult flags callers who drop the copy.
     */
    @CheckResult
    @Override
    public GlideRequest<TranscodeType>  clone() {
        return (GlideRequest<TranscodeType>)super.clone();
    }

    /**
     * Sets the read timeout, in milliseconds, for network loads.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  timeout(int timeout) {
        return (GlideRequest<TranscodeType>)super.timeout(timeout);
    }

    /**
     * Optional variants leave resource types they cannot transform untouched, while plain ones
     * such as centerCrop make those loads fail.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  optionalCenterCrop() {
        return (GlideRequest<TranscodeType>)super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  centerCrop() {
        return (GlideRequest<TranscodeType>)super.centerCrop();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  optionalFitCenter() {
        return (GlideRequest<TranscodeType>)super.optionalFitCenter();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  fitCenter() {
        return (GlideRequest<TranscodeType>)super.fitCenter();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  optionalCenterInside() {
        return (GlideRequest<TranscodeType>)super.optionalCenterInside();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  centerInside() {
        return (GlideRequest<TranscodeType>)super.centerInside();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  optionalCircleCrop() {
        return (GlideRequest<TranscodeType>)super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  circleCrop() {
        return (GlideRequest<TranscodeType>)super.circleCrop();
    }

    /**
     * Replaces any earlier transformations with this single one.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  transform( Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>)super.transform(transformation);
    }

    @Override
    @CheckResult
    public <Y> GlideRequest<TranscodeType>  transform( Class<Y> resourceClass,
                                                        Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>)super.transform(resourceClass, transformation);
    }

    /**
     * Applies the transformations one after another in the order given, e.g. centerCrop and then a
     * rounding step.
     */
    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  transform( Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>)super.transform(transformations);
    }

    /**
     * Deprecated alias for transform with several transformations.
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  transforms( Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>)super.transforms(transformations);
    }

    /**
     * Like transform, but resource types the transformation cannot handle are left as they are.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  optionalTransform( Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>)super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    public <Y> GlideRequest<TranscodeType>  optionalTransform( Class<Y> resourceClass,
                                                                Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>)super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Sets the animation played when the resource reaches its target; dontAnimate turns it off.
     */
    @Override
    public GlideRequest<TranscodeType>  transition( TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>)super.transition(options);
    }

    /**
     * Clears every transformation set so far, including the crop and fit variants above.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  dontTransform() {
        return (GlideRequest<TranscodeType>)super.dontTransform();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  dontAnimate() {
        return (GlideRequest<TranscodeType>)super.dontAnimate();
    }

    /**
     * Chooses the bitmap decode format; DecodeFormat.PREFER_RGB_565 uses 2 bytes per pixel against
     * 4 for ARGB_8888.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  format( DecodeFormat format) {
        return (GlideRequest<TranscodeType>)super.format(format);
    }

    /**
     * Picks the video frame at frameTimeMicros, e.g. 2000000 for the frame at two seconds; the
     * annotation rejects negative times.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  frame(@IntRange(from = 0) long frameTimeMicros) {
        return (GlideRequest<TranscodeType>)super.frame(frameTimeMicros);
    }

    /**
     * Unlike the other overrides, this builds a new File-typed request from this one and applies
     * DOWNLOAD_ONLY_OPTIONS, so the load ends at the cached file instead of a decoded image.
     */
    @Override
    @CheckResult
    public GlideRequest<File>  getDownloadOnlyRequest() {
        return new GlideRequest<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  downsample( DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>)super.downsample(strategy);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  decode( Class<?> decodeClass) {
        return (GlideRequest<TranscodeType>)super.decode(decodeClass);
    }

    /**
     * Keeps bitmaps out of hardware memory so their pixels can still be read or drawn in software.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>)super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  encodeFormat( Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>)super.encodeFormat(format);
    }

    /**
     * Quality used when writing bitmaps to the disk cache, from 0 to 100 as annotated;
     * encodeFormat above picks the compression format.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequest<TranscodeType>)super.encodeQuality(quality);
    }

    /**
     * Replaces any earlier listeners with this one, whereas addListener keeps them and appends.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType>  listener( RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>)super.listener(requestListener);
    }

    /**
     * Runs builder alongside the main load as a cheaper preview, shown until the main result
     * arrives.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType>  thumbnail( RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>)super.thumbnail(builder);
    }

    /**
     * Marked final because Java allows SafeVarargs only on methods that cannot be overridden.
     */
    @Override
    @NonNull
    @SafeVarargs
    public final GlideRequest<TranscodeType>  thumbnail( RequestBuilder<TranscodeType>... builders) {
        return (GlideRequest<TranscodeType>)super.thumbnail(builders);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType>  thumbnail( List<RequestBuilder<TranscodeType>> builders) {
        return (GlideRequest<TranscodeType>)super.thumbnail(builders);
    }

    /**
     * Deprecated; loads the same model at sizeMultiplier of the target size as a preview, e.g. 0.1
     * for a tenth.
     */
    @Override
    @NonNull
    @Deprecated
    public GlideRequest<TranscodeType>  thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>)super.thumbnail(sizeMultiplier);
    }

    @Override
    @NonNull
    public GlideRequest<TranscodeType>  addListener( RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>)super.addListener(requestListener);
    }

    /**
     * Starts builder only when this load fails.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType>  error( RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>)super.error(builder);
    }

    /**
     * Loads the model o in place of this one when this load fails.
     */
    @Override
    @NonNull
    public GlideRequest<TranscodeType>  error(@Nullable Object o) {
        return (GlideRequest<TranscodeType>)super.error(o);
    }

    /**
     * Sets the model to load. The typed overloads below let the parent choose handling for each
     * model type, and a null model shows the fallback or error image.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>)super.load(model);
    }

    /**
     * A Bitmap model is already in memory, so the parent turns disk caching off for it.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>)super.load(bitmap);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>)super.load(drawable);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  load(@Nullable String string) {
        return (GlideRequest<TranscodeType>)super.load(string);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>)super.load(uri);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  load(@Nullable File file) {
        return (GlideRequest<TranscodeType>)super.load(file);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  load(@Nullable Integer resourceId) {
        return (GlideRequest<TranscodeType>)super.load(resourceId);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType>  load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>)super.load(url);
    }

    /**
     * Decodes the image straight from the given bytes instead of a path, resource or address.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType>  load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>)super.load(model);
    }
}
