/*
 * Bundles unrelated small callbacks into one class: the `type` code picks what each interface
 * method does. A caller builds one instance with a fixed code and passes it wherever the matching
 * interface is expected. Only `accept`, `apply`, `resolve`, `createExtractors`, `test` and
 * `dispatch` branch on `type`. The other methods (`subscribe`, `priority`, `applyAsDouble`,
 * `invoke`, `onExceptionThrown`) behave the same for every code. Instances hold no state besides
 * the final `type`, so one instance can be reused across calls.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnExceptionThrown;
import com.brinotia.threedimen.ThreeDimenShowActivity;

import java.util.concurrent.ExecutorService;

/**
 * Each interface method reads `type` only to pick a branch. A code with no case of its own in a
 * method takes that method's default branch.
 */
public final class ActionSwitch implements Consumer2, ValueCallback, ExtractorProvider, Interpolator2, KeyIndexer, DoubleMapper, ResourceResolver, Provider, Supplier, ValueMapper, OnExceptionThrown, Handler2 {
    /**
     * Set once at construction. For example, 7 makes `accept` shut down an executor, and 4 makes
     * `apply` format a pair.
     */
    public final int type;

    /**
     * The argument is not read, so this instance always takes every method's default branch, or
     * its case 0 where one exists.
     */
    public ActionSwitch(ActionParams actionParams) {
        this.type = 0;
    }

    public ActionSwitch(int type) {
        this.type = type;
    }

    /**
     * Ignores `type`. It casts the source to `PlayerEventListener` and hands it a
     * `SubscriberWrapper` around the key, so a source of any other class fails with
     * `ClassCastException`.
     */
    @Override
    public void subscribe(Object source, SparseBoolArrayKey key) {
        PlayerEventListener emitter = (PlayerEventListener) source;
        emitter.onSubscribe(new SubscriberWrapper(key));
    }

    /**
     * Code 7 shuts the given executor down. Every other code only requires that the holder's
     * buffer is non-null, because `getClass()` throws `NullPointerException` on null.
     */
    @Override
    public void accept(Object value) {
        switch (this.type) {
            case 7:
                ((ExecutorService) value).shutdown();
                return;
            default:
                BufferHolder holder = (BufferHolder) value;
                holder.buffer.getClass();
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        switch (this.type) {
            case 4:
                NamedPair pair = (NamedPair) value;
                return pair.first + ": " + pair.second;
            // Code 5 calls `prepare()` before reading `queue.groups`, so the groups are read after
            // preparation. Each group is then mapped by a fresh `ActionSwitch(27)`, a code with no
            // explicit case in this class, and the mapped values are copied into a new collection.
            case 5:
                MediaSession session = (MediaSession) value;
                session.prepare();
                return Flows.copyOf(IntUtils.map(session.queue.groups, new ActionSwitch(27)));
            case 9:
                return ((ImageInfo) value).width;
            case 10:
                return ((ImageInfo) value).height;
            case 11:
                return Flows.copyOf(IntUtils.map(((ChannelHost) value).getTrackGroups().groups, new ActionSwitch(27)));
            case 13:
                return (Identity) value;
            // Reached by any code without a case above, including 27 from cases 5 and 11, so the
            // value must be a `SizeInfo` or the cast throws.
            default:
                return ((SizeInfo) value).size;
        }
    }

    /**
     * Builds or updates a pair of anchor segments from a `SegmentRequest`. Codes 19 to 21 build a
     * fresh pair; every other code reuses the request's cached pair when one exists.
     */
    @Override
    public SegmentPair resolve(SegmentRequest request) {
        switch (this.type) {
            case 19:
                Cursor2 c = request.cursor;
                // The third argument is true only when the request's direction is 1.
                return new SegmentPair(c.positionAt(c.rangeStart), c.positionAt(c.rangeEnd), request.getDirection() == 1);
            case 20:
                return SegmentResolver.resolveDefault(request, DefaultSegment.DEFAULT);
            case 21:
                return SegmentResolver.resolveDefault(request, CommentRepository.DEFAULT);
            // With no cached pair, it falls back to the same default resolution as code 20.
            default:
                SegmentPair pair = request.cached;
                if (pair == null) {
                    pair = SegmentResolver.resolveDefault(request, DefaultSegment.DEFAULT);
                } else {
                    Segment secondAnchor = pair.second;
                    Segment firstAnchor = pair.first;
                    Cursor2 c2 = request.cursor;
                    // Only the anchor on the moving side is re-resolved: the first anchor when the
                    // request is reversed, otherwise the second.
                    Segment updated = request.reversed ?
                            SegmentResolver.resolveSegment(request, c2, firstAnchor) : SegmentResolver.resolveSegment(request, c2, secondAnchor);
                    // If the re-resolved anchor equals the old one, the cached pair is returned
                    // unchanged and no new pair is built.
                    if (!Intrinsics.areEqual(updated, request.reversed ? firstAnchor : secondAnchor)) {
                        if (request.reversed) {
                            firstAnchor = updated;
                        } else {
                            secondAnchor = updated;
                        }
                        // Direction 1 always marks the pair as crossed. Direction 3 marks it only
                        // when the first anchor ends after the second; for example, ends 12 and 8
                        // give true, and 8 and 12 give false. Any other direction leaves it false.
                        boolean crossed = false;
                        if (request.getDirection() == 1) {
                            crossed = true;
                        } else if (request.getDirection() == 3) {
                            if (firstAnchor.end > secondAnchor.end) {
                                crossed = true;
                            }
                        }

                        // The rebuilt pair is passed through `resolveWithCheck` before it is
                        // returned.
                        pair = SegmentResolver.resolveWithCheck(new SegmentPair(firstAnchor, secondAnchor, crossed), request);
                    }
                }
                return pair;
        }
    }

    /**
     * Returns a fresh one-element array on each call, so callers never share extractor instances.
     * Codes other than 2, 3, 14 and 15 get a `NullExtractor`.
     */
    @Override
    public Extractor[] createExtractors() {
        switch (this.type) {
            case 2:
                return new Extractor[]{new AudioExtractor()};
            case 3:
                return new Extractor[]{new VideoExtractor()};
            case 14:
                return new Extractor[]{new SubtitleExtractor(ContentSource.SHARED, 16)};
            case 15:
                return new Extractor[]{new MetadataExtractor()};
            default:
                return new Extractor[]{new NullExtractor()};
        }
    }

    /**
     * Ranks decoders by codec name prefix: 1 for names starting with "OMX.google" or "c2.android",
     * else 0. For example, "c2.android.aac.decoder" gives 1. A null `codecName` throws.
     */
    @Override
    public int priority(Object value) {
        DecoderInput input = (DecoderInput) value;
        String name = input.codecName;
        if (!name.startsWith("OMX.google") && !name.startsWith("c2.android")) {
            return 0;
        }
        return 1;
    }

    /**
     * Code 23 tests whether two bounds overlap. Every other code tests whether the packed offset
     * of `first` lies inside `other`.
     */
    @Override
    public boolean test(Bounds first, Bounds other) {
        switch (this.type) {
            case 23:
                return first.overlaps(other);
            default:
                // The range is half-open on both axes. With left 0 and right 5, x = 4 passes but x
                // = 5 fails. `other.getClass()` throws `NullPointerException` early when `other`
                // is null.
                long packed = first.getPacked();
                other.getClass();
                return Offset.getX(packed) >= other.left && Offset.getX(packed) < other.right && Offset.getY(packed) >= other.top
                        && Offset.getY(packed) < other.bottom;
        }
    }

    /**
     * Code 28 reports an update; every other code reports a removal.
     */
    @Override
    public void dispatch(ItemEventListener listener, CleanupTarget target) {
        switch (this.type) {
            case 28:
                listener.onItemUpdated(target);
                return;
            default:
                listener.onItemRemoved(target);
        }
    }

    /**
     * Identity mapping for every code: 2.5 returns 2.5.
     */
    @Override
    public double applyAsDouble(double d) {
        return d;
    }

    /**
     * Ignores `type` and releases the listener, so the argument must be a `PlayerEventListener`.
     */
    @Override
    public void invoke(Object listener) {
        ((PlayerEventListener) listener).release();
    }

    /**
     * Forwards every throwable to the 3D show activity's static handler.
     */
    @Override
    public void onExceptionThrown(Throwable th) {
        ThreeDimenShowActivity.handleException(th);
    }
}
