/*
 * Runs one of several unrelated message protocols, chosen by the mode fixed at construction, with
 * target holding the object that mode acts on. Mode 4 overrides dispatchMessage so every message,
 * posted Runnables included, is replaced by a UiRunnable run on an activity's UI thread, while the
 * other modes reach handleMessage. Mode 2 drives a RegionImageDelegate through loading, base
 * decoding, viewport updates, tile decoding and release. Mode 1 passes input-buffer and parameter
 * requests to a MediaCodec and keeps the first failure, mode 0 relays dialog buttons and mode 3
 * reveals a label.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.alnedex.android.page.stage.ui.script.light.video.share.old.OldLightWorkShareActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskHandler extends Handler {
    /**
     * Set to 0 by the no-argument constructor, 3 by the activity constructor and any value by the
     * looper constructor; values outside 0 to 4 fall back to plain Handler behaviour.
     */
    public final int mode;
    /**
     * Cast according to mode: a WeakReference to a dialog in 0, a CodecInputEnqueuer in 1, a
     * RegionImageDelegate in 2, the activity in 3 and a ViewPager2Accessibility in 4; a mismatch
     * throws ClassCastException when a message is handled.
     */
    public Object target;

    /**
     * Binds to the calling thread's looper and leaves target null, so target must be assigned
     * before mode 0 click messages arrive.
     */
    public TaskHandler() {
        this.mode = 0;
    }

    /**
     * Runs on the given looper, which is also the loop that what 6 in mode 2 quits.
     */
    public TaskHandler(Object target, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Binds to the calling thread's looper; mode 3 changes a View's visibility, so this must be
     * built on that view's thread.
     */
    public TaskHandler(OldLightWorkShareActivity target) {
        this.mode = 3;
        this.target = target;
    }

    public void dispatchMessage(Message paramMessage) {
        // Mode 4 bypasses callbacks and handleMessage: whatever the message holds, a posted
        // Runnable included, is ignored, and only a UiRunnable with argument 1 is queued on the
        // activity.
        switch (mode) {
            default: super.dispatchMessage(paramMessage); return;
            case 4:
                ViewPager2Accessibility accessibility = (ViewPager2Accessibility) target;
                Activity activity = (Activity) accessibility.activity;
                // With no activity attached, the message is dropped without effect.
                if (activity != null) {
                    activity.runOnUiThread(new UiRunnable(accessibility, 1));
                }
                return;
        }
    }

    public void handleMessage(Message paramMessage) {
        switch (mode) {
            default:
                super.handleMessage(paramMessage);
                return;
            case 2:
                // The what codes follow the image lifecycle: 0 opens a source, 1 reads its size, 2
                // decodes the base bitmap, 3 moves the viewport, 4 rebuilds tiles, 5 releases, and
                // 6 releases and ends the loop; any other code is ignored.
                switch (paramMessage.what) {
                    default:
                        return;
                    case 6:
                        RegionImageDelegate.release((RegionImageDelegate) target);

                        try {
                            // Quitting stops this handler's looper, so no later message on it is
                            // handled; a failure is only logged under the given tag.
                            getLooper().quit();
                        } catch (Throwable error) {
                            Log.w("IntensifyImageDelegate", error);
                            return;
                        }

                        return;
                    case 5:
                        // Releases the delegate but keeps the looper running, so a later what 0
                        // can load a new source.
                        RegionImageDelegate.release((RegionImageDelegate) target);
                        return;
                    case 4: {
                        RegionImageDelegate delegate = (RegionImageDelegate) target;
                        Rect visible = (Rect) paramMessage.obj;
                        float scale = delegate.getScale();
                        // The inverse of the view scale, rounded to an integer; for example, scale
                        // 0.2 gives 5.
                        int round = Math.round(1.0F / scale);
                        // Largest power of two not above the inverse scale
                        int sampleSize;
                        // Worked trace: 5 halves to 2 and then 1 while sampleSize doubles to 2 and
                        // then 4; a rounded inverse of 1 or less, that is a scale above about
                        // 0.67, gives 1.
                        if (round <= 1) {
                            sampleSize = 1;
                        } else {
                            sampleSize = 1;
                            while (round > 1) {
                                round >>= 1;
                                sampleSize <<= 1;
                            }
                        }

                        // Copies of the image area and viewport are taken before decoding and
                        // compared with a fresh snapshot once every tile is built.
                        Pair requested = Pair.create(new RectF(delegate.imageArea), new Rect(visible));
                        // Tiles are built only when the base bitmap, decoded at image.sampleSize
                        // by what 2, is coarser than this scale needs; otherwise only the tile
                        // list is cleared.
                        if (delegate.image.sampleSize > sampleSize) {
                            RectF area = new RectF(visible);
                            // Clips the viewport to the image and shifts it into image-local
                            // coordinates; with no overlap, intersect leaves area as the unshifted
                            // viewport.
                            if (area.intersect(delegate.imageArea)) {
                                RectF imageArea = delegate.imageArea;
                                area.offset(-imageArea.left, -imageArea.top);
                            }

                            // On-screen size of one 300px tile at this scale and sample size
                            float tileExtent = 300.0F * scale * sampleSize;
                            // Takes the floor of the start and the ceiling of the end in tile
                            // units; for example, extent 180 and area 0 to 500 across give columns
                            // 0 to 3, and since the loops below include both ends, column 3, which
                            // starts at 540, is visited too.
                            Rect tileRange = new Rect((int) Math.floor(area.left / tileExtent), (int) Math.floor(area.top / tileExtent),
                                    (int) Math.ceil(area.right / tileExtent), (int) Math.ceil(area.bottom / tileExtent));
                            ArrayList visibleTiles = new ArrayList<>();
                            // The rounded image origin in view coordinates, added back when each
                            // tile is placed.
                            int originX = Math.round(delegate.imageArea.left);
                            int originY = Math.round(delegate.imageArea.top);
                            SampleCache sampleCache = delegate.image.tileCaches;
                            Integer key = sampleSize;
                            Object cached;
                            // Look up the tile cache for this sample size, creating it when missing
                            lookup: {
                                // Hit or miss is counted under the cache lock; leaving the
                                // labelled block with break releases the lock and skips creation.
                                synchronized (sampleCache) {
                                    cached = sampleCache.map.get(key);
                                    if (cached != null) {
                                        sampleCache.hitCount++;
                                        break lookup;
                                    }
                                    sampleCache.missCount++;
                                }

                                // Created outside the lock, so another thread can insert the same
                                // sample size first.
                                cached = new TileCache(sampleCache, sampleCache.tileCacheSize, key);
                                Object previous;
                                synchronized (sampleCache) {
                                    previous = sampleCache.map.put(key, cached);
                                    // If an entry appeared meanwhile, it is restored and wins, and
                                    // the new cache goes to entryRemoved and is dropped, so all
                                    // callers share one cache per sample size.
                                    if (previous != null) {
                                        sampleCache.map.put(key, previous);
                                    } else {
                                        sampleCache.size += sampleCache.sizeOf(key, cached);
                                    }
                                }

                                if (previous != null) {
                                    sampleCache.entryRemoved(key, cached, previous);
                                    cached = previous;
                                } else {
                                    // Only a fresh insertion adds to size, so only then can the
                                    // total pass maxSize and need trimming.
                                    sampleCache.trimToSize(sampleCache.maxSize);
                                }
                            }

                            TileCache tileCache = (TileCache) cached;
                            // Row-major walk over every tile index in the range, with both ends
                            // inclusive.
                            for (int top = tileRange.top; top <= tileRange.bottom; top++) {
                                for (int left = tileRange.left; left <= tileRange.right; left++) {
                                    Point point = new Point(left, top);
                                    Object tileBitmap;
                                    // Take the tile from the cache or decode it from the source region
                                    decode: {
                                        synchronized (tileCache) {
                                            // Tiles are keyed by their column and row Point within
                                            // the cache for this sample size.
                                            tileBitmap = tileCache.map.get(point);
                                            if (tileBitmap != null) {
                                                tileCache.hitCount++;
                                                break decode;
                                            }
                                            tileCache.missCount++;
                                        }

                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        Integer tileSample = tileCache.sampleSize;
                                        options.inSampleSize = tileSample;
                                        int x = point.x;
                                        int y = point.y;
                                        SampleCache parent = tileCache.parent;
                                        // The source pixels one tile covers: with sample 2 and a
                                        // tileSize of 300, tile (1, 0) spans x 600 to 1200, and
                                        // inSampleSize 2 shrinks it to about 300 pixels.
                                        int regionSize = tileSample.intValue() * parent.tileSize;
                                        Rect region = new Rect(x * regionSize, y * regionSize, (x + 1) * regionSize, (y + 1) * regionSize);
                                        // Clips the region to the image bounds; a tile wholly
                                        // outside them yields null, and since nothing is cached,
                                        // it is tried again on each later pass.
                                        if (region.intersect(parent.bounds)) {
                                            tileBitmap = parent.decoder.decodeRegion(region, options);
                                        } else {
                                            tileBitmap = null;
                                        }

                                        if (tileBitmap != null) {
                                            Object previous;
                                            synchronized (tileCache) {
                                                // Uses the same insert-or-keep-existing steps as the
                                                // cache lookup above, applied to each tile bitmap.
                                                previous = tileCache.map.put(point, tileBitmap);
                                                if (previous != null) {
                                                    tileCache.map.put(point, previous);
                                                } else {
                                                    tileCache.size += tileCache.sizeOf(point, tileBitmap);
                                                }
                                            }

                                            if (previous != null) {
                                                tileCache.entryRemoved(point, tileBitmap, previous);
                                                tileBitmap = previous;
                                            } else {
                                                tileCache.trimToSize(tileCache.maxSize);
                                            }
                                        }
                                    }

                                    Bitmap bitmap = (Bitmap) tileBitmap;
                                    if (bitmap != null) {
                                        Rect source = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                        Rect destination = new Rect();
                                        float offsetX = originX;
                                        float offsetY = originY;
                                        // Full-tile placement; for example, extent 180 with origin
                                        // (10, 20) puts tile (1, 0) at (190, 20, 370, 200).
                                        new RectF(left * tileExtent + offsetX, top * tileExtent + offsetY,
                                                (left + 1) * tileExtent + offsetX, (top + 1) * tileExtent + offsetY).round(destination);
                                        // Edge tiles are smaller than a full tile
                                        if (source.bottom * sampleSize != 300 || source.right * sampleSize != 300) {
                                            // Resizes from the tile's top-left corner to the
                                            // bitmap size times sample times scale; for example, a
                                            // 100 px wide bitmap at sample 2 and scale 0.3 becomes
                                            // 60 px wide.
                                            destination.set(source.left + destination.left, source.top + destination.top,
                                                    Math.round(source.right * sampleSize * scale) + destination.left,
                                                    Math.round(source.bottom * sampleSize * scale) + destination.top);
                                        }
                                        visibleTiles.add(new Tile(bitmap, source, destination));
                                    }
                                }
                            }

                            // Cleared whether or not the snapshot still matches, so a stale pass
                            // leaves no tiles until a later what 4 succeeds.
                            delegate.tiles.clear();
                            Pair current = Pair.create(new RectF(delegate.imageArea), new Rect(visible));
                            // Only publish the tiles if the viewport has not moved meanwhile
                            if (requested == null ? current == null : requested.equals(current)) {
                                delegate.tiles.addAll(visibleTiles);
                            }
                        } else {
                            delegate.tiles.clear();
                        }

                        // Recorded on both branches as the area last processed.
                        delegate.image.lastArea = Pair.create(new RectF(delegate.imageArea), new Rect(visible));
                        ((RegionImageDelegate) target).invalidate();
                        return;
                    }
                    // Applies the new viewport, then invalidates, then calls finishUpdate, in that
                    // order.
                    case 3:
                        ((RegionImageDelegate) target).updateViewport((Rect) paramMessage.obj);
                        ((RegionImageDelegate) target).invalidate();
                        ((RegionImageDelegate) target).finishUpdate();
                        return;
                    case 2: {
                        Rect visible = (Rect) paramMessage.obj;
                        int empty;
                        // A null or empty viewport skips decoding and only invalidates, leaving
                        // the sample size and base bitmap as they were.
                        if (visible != null && !visible.isEmpty()) {
                            empty = 0;
                        } else {
                            empty = 1;
                        }

                        if (empty != 0) {
                            ((RegionImageDelegate) target).invalidate();
                            return;
                        }

                        RegionImageDelegate delegate = (RegionImageDelegate) target;
                        // The larger of the width and height ratios, rounded; for example, a
                        // 4000x3000 image in a 1000x800 view gives max(4.0, 3.75) = 4, which the
                        // loop below turns into sampleSize 4, while a ratio of 3 gives 2.
                        int round = Math.round(Math.max(delegate.image.width * 1.0F / visible.width(), delegate.image.height * 1.0F / visible.height()));
                        int sampleSize;
                        if (round <= 1) {
                            sampleSize = 1;
                        } else {
                            sampleSize = 1;
                            while (round > 1) {
                                round >>= 1;
                                sampleSize <<= 1;
                            }
                        }

                        // Stored so that what 4 can compare the sample it needs against the base
                        // bitmap's sample.
                        delegate.image.sampleSize = sampleSize;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = sampleSize;
                        // Decodes the whole image once at that sample size as the base bitmap;
                        // this runs on this handler's looper, so other messages wait until it
                        // finishes.
                        delegate.image.baseBitmap = delegate.image.decoder.decodeRegion(new Rect(0, 0, delegate.image.width, delegate.image.height), options);
                        delegate.state = 4;
                        delegate.updateViewport(visible);
                        ((RegionImageDelegate) target).invalidate();
                        return;
                    }
                    case 1: {
                        RegionImageDelegate delegate = (RegionImageDelegate) target;
                        // Reads the decoder's dimensions and moves to state 3 without decoding any
                        // pixels.
                        delegate.image.width = delegate.image.decoder.getWidth();
                        delegate.image.height = delegate.image.decoder.getHeight();
                        delegate.state = 3;
                        ((RegionImageDelegate) target).invalidate();
                        return;
                    }
                    case 0: {
                        RegionImageDelegate delegate = (RegionImageDelegate) target;
                        ImageSource source = (ImageSource) paramMessage.obj;
                        // Replaces the image state for the new source and empties the image area,
                        // then does the work of what 1 in the same call, so state 2 is never seen
                        // between messages.
                        delegate.image = new ImageState(delegate, source);
                        delegate.imageArea.setEmpty();
                        delegate.state = 2;
                        delegate.image.width = delegate.image.decoder.getWidth();
                        delegate.image.height = delegate.image.decoder.getHeight();
                        delegate.state = 3;
                        ((RegionImageDelegate) target).invalidate();
                        return;
                    }
                }
            case 1: {
                CodecInputEnqueuer enqueuer = (CodecInputEnqueuer) target;
                // what 1 queues a plain input buffer, 2 a secure one, 3 opens the enqueuer's
                // condition and 4 sets codec parameters; any other code is recorded as an
                // IllegalStateException carrying that code.
                int what = paramMessage.what;
                InputBufferParams params = null;
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 4) {
                                AtomicReference pendingError = enqueuer.pendingError;
                                IllegalStateException error = new IllegalStateException(String.valueOf(paramMessage.what));
                                // Stores the error only if none is pending: the loop retries while
                                // the compare-and-set fails and the reference still reads null,
                                // and stops once any error is present, so the first error is kept
                                // and later ones are dropped.
                                while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {
                                }

                                return;
                            }

                            Bundle parameters = (Bundle) paramMessage.obj;

                            try {
                                enqueuer.codec.setParameters(parameters);
                            } catch (RuntimeException error) {
                                AtomicReference pendingError = enqueuer.pendingError;
                                // Parameter failures are recorded with the same first-error-wins
                                // rule.
                                while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {
                                }
                            }

                            return;
                        }

                        // Reaching this message means the messages queued ahead of it on this
                        // looper have been handled, and opening the condition signals that.
                        enqueuer.condition.open();
                        return;
                    }

                    params = (InputBufferParams) paramMessage.obj;
                    int index = params.index;
                    MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
                    long presentationTimeUs = params.presentationTimeUs;
                    int flags = params.flags;

                    try {
                        // From API 31 the secure queue call is made directly; below that, it is
                        // serialised on a static lock shared by every enqueuer.
                        if (Build.VERSION.SDK_INT >= 31) {
                            enqueuer.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                        } else {
                            Object lock = CodecInputEnqueuer.codecLock;
                            synchronized (lock) {
                                enqueuer.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                        }
                    } catch (RuntimeException error) {
                        AtomicReference pendingError = enqueuer.pendingError;
                        while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {
                        }
                    }
                } else {
                    params = (InputBufferParams) paramMessage.obj;
                    int index = params.index;
                    int size = params.size;
                    long presentationTimeUs = params.presentationTimeUs;
                    int flags = params.flags;

                    try {
                        // The offset is always 0, so size counts from the start of the buffer.
                        enqueuer.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException error) {
                        AtomicReference pendingError = enqueuer.pendingError;
                        while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {
                        }
                    }
                }

                // Return the parameters to the shared pool for reuse
                if (params != null) {
                    // Runs after both the plain and secure paths, whether or not queueing threw,
                    // while what 3 and 4 leave params null; the pool is static, hence the lock,
                    // and once params is returned here it may be handed out again.
                    ArrayDeque pool = CodecInputEnqueuer.paramsPool;
                    synchronized (pool) {
                        pool.add(params);
                    }
                }

                return;
            }
            case 0: {
                int what = paramMessage.what;
                // The values -1, -2 and -3 are DialogInterface's positive, negative and neutral
                // button codes: obj is the listener, called with the dialog from the weak
                // reference, which is null once collected; what 1 dismisses the dialog in obj, and
                // other codes are ignored.
                if (what != -3 && what != -2 && what != -1) {
                    if (what == 1) {
                        ((DialogInterface) paramMessage.obj).dismiss();
                    }
                } else {
                    ((DialogInterface.OnClickListener) paramMessage.obj)
                            .onClick((DialogInterface) ((WeakReference) target).get(), paramMessage.what);
                }
                return;
            }
            case 3: {
                // Throws if the message is null.
                Intrinsics.checkNotNullParameter(paramMessage, "msg");
                int what = paramMessage.what;
                if (what == 2) {
                    OldLightWorkShareActivity activity = (OldLightWorkShareActivity) target;
                    View label = activity.saveSuccessLabel;
                    // saveSuccessLabel is a late-initialised property, so reaching here before it
                    // is set throws the uninitialised-property exception.
                    if (label == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("saveSuccessLabel");
                        throw null;
                    }

                    label.setVisibility(View.VISIBLE);
                }

                // Every code, 2 included, then reaches Handler's default handleMessage, which does
                // nothing.
                super.handleMessage(paramMessage);
                return;
            }
        }
    }
}
