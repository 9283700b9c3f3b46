/*
 * Combines several unrelated jobs in one class whose two untyped fields hold different objects
 * depending on the caller. They may hold a node hash set and a list of pending callbacks, handler
 * thread factories for building codecs, a guide helper, or two callables for type matching. Each
 * method casts the fields to the type it needs, so a method used on fields of another type throws
 * ClassCastException. The enabled flag selects asynchronous codec mode, gates the novice guide and
 * feeds type parameter comparison; flushPending and commitNodes both clear it.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;

import java.io.IOException;
import java.util.List;

public final class MediaCodecAdapterFactory implements PairMatcher, TypeConstructorMatcher {
    public Object guideHelper;
    public Object pendingCallbacks;
    public boolean enabled;

    /**
     * Starts enabled with pendingCallbacks set to an empty string; the no-argument constructor
     * leaves both fields null and enabled false.
     */
    public MediaCodecAdapterFactory(BindableViewHolder guideHelper) {
        this.pendingCallbacks = "";
        this.enabled = true;
        this.guideHelper = guideHelper;
    }

    /**
     * Empties the node set and disables the instance, then invokes each pending callback in list
     * order from elements[0] to elements[size - 1] and clears the list; with size 0, no callback
     * runs.
     */
    public static final void flushPending(MediaCodecAdapterFactory manager) {
        ((HashSlots) manager.guideHelper).clear();
        manager.enabled = false;
        ObjectArrayList list = (ObjectArrayList) manager.pendingCallbacks;
        int remaining = list.size;
        if (remaining > 0) {
            Object[] values = list.elements;
            int i = 0;
            do {
                ((Function0) values[i]).invoke();
                i++;
            } while (--remaining != 0);
        }
        list.clear();
    }

    /**
     * Commits every node in the set: each node's pending state is taken out of its owner's
     * nodeUpdates map and stored as committedState. Afterwards the set, the flag and the pending
     * callbacks are reset. A node with no pending state throws.
     */
    public static final void commitNodes(MediaCodecAdapterFactory manager) {
        HashSlots map = (HashSlots) manager.guideHelper;
        Object[] values = map.keys;
        long[] array = map.metadata;
        // Each long in metadata packs eight control bytes, one per slot; length is the index of
        // the last group scanned.
        int length = array.length - 2;
        if (length >= 0) {
            int index = 0;
            while (true) {
                long value = array[index];
                // Skip groups whose slots are all empty or deleted.
                if ((~value << 7 & value & 0x8080808080808080L) != -9187201950435737472L) {
                    // Scans all 8 slots of every group except the last, which gets 7, because at
                    // index == length, ~0 >>> 31 is 1.
                    int width = 8 - (~(index - length) >>> 31);
                    for (int slot = 0; slot < width; slot++) {
                        // The low byte is this slot's control byte, and a value below 128 means
                        // the slot holds a key at position group * 8 + slot; for example, group 2,
                        // slot 3 is key 19.
                        if ((0xffL & value) < 128L) {
                            TrackedNode node = (TrackedNode) values[(index << 3) + slot];
                            NodeState state = (NodeState) ((HashSlots) ContentRenderer.ownerOf(node).nodeUpdates).remove(node);
                            if (state == null) {
                                MathUtils.throwIllegalState("committing a node that was not updated in the current transaction");
                                throw null;
                            }
                            node.committedState = state;
                        }
                        value >>= 8;
                    }
                    if (width != 8) {
                        break;
                    }
                }
                if (index == length) {
                    break;
                }
                index++;
            }
        }
        map.clear();
        manager.enabled = false;
        ((ObjectArrayList) manager.pendingCallbacks).clear();
    }

    /**
     * Linearly searches for the first pointer change whose id equals the given value and returns
     * whether it is pressed; it returns false when none matches, including for an empty list.
     */
    public boolean isKeyFrameAt(long timeUs) {
        Object ptsUs;
        List list = (List) ((TypedHolder) pendingCallbacks).owner;
        int timelineIndex = list.size();
        int index = 0;
        while (true) {
            if (index >= timelineIndex) {
                ptsUs = null;
                break;
            }
            ptsUs = list.get(index);
            if (PointerKey.equalsValue(((PointerChange) ptsUs).id, timeUs)) {
                break;
            }
            index++;
        }
        PointerChange attribute = (PointerChange) ptsUs;
        if (attribute == null) {
            return false;
        }
        return attribute.pressed;
    }

    @Override
    public AsyncCodecAdapter createCodec(SignDayPanel info) throws IOException {
        MediaCodec mediaCodec = null;
        AsyncCodecAdapter adapter = null;

        String codecName = ((DecoderInput) info.host).name;
        try {
            Trace.beginSection("createCodec:" + codecName);
            mediaCodec = MediaCodec.createByCodecName(codecName);

            int asyncFlags = 0;
            MediaEncoder encoder;

            // The asynchronous path needs the flag set and API level 36 or later; otherwise
            // buffers go through a queue on a handler thread taken from pendingCallbacks' factory.
            boolean useAsync = this.enabled && Build.VERSION.SDK_INT >= 36;

            if (useAsync) {
                encoder = new ProxyHolder(mediaCodec);
                asyncFlags = 4;
            } else {
                encoder = new QueuedBufferEnqueuer(mediaCodec, (HandlerThread) ((HandlerThreadFactory) pendingCallbacks).get());
            }

            adapter = new AsyncCodecAdapter(
                    mediaCodec,
                    (HandlerThread) ((HandlerThreadFactory) guideHelper).get(),
                    encoder,
                    (Allocator) info.pullState
            );

            Trace.endSection();

            Surface surface = (Surface) info.indicators;
            int modeFlags = asyncFlags;

            // Without an output surface, and when the decoder supports a detached surface, API 35
            // or later adds flag 8; for example, async mode with no surface gives 4 | 8 = 12.
            if (surface == null && ((DecoderInput) info.host).detachedSurfaceSupported) {
                if (Build.VERSION.SDK_INT >= 35) {
                    modeFlags |= 8;
                }
            }

            AsyncCodecAdapter.configure(adapter, (MediaFormat) info.frame, surface, (MediaCrypto) info.presenter, modeFlags);
            return adapter;

        } catch (Exception e) {
            // Release whatever was created before the failure.
            if (adapter == null) {
                // Once the adapter exists it owns the codec and releases it; before that, only the
                // raw codec, if created, is released, and then the error is rethrown.
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    /**
     * Does nothing when disabled; when enabled, guideHelper must be set, or an
     * uninitialized-property error is thrown before the service is fetched.
     */
    public void showNoviceGuide() {
        if (!this.enabled) {
            return;
        }
        if ((NoviceGuideUiHelper) this.guideHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noviceGuideUiHelper");
            throw null;
        }
        NoviceGuideServiceProvider.getService();
    }

    @Override
    public boolean matches(ParameterizedDescriptor c1, ParameterizedDescriptor c2) {
        boolean enabled = this.enabled;
        ReflectCallable2 guideHelper = (ReflectCallable2) this.guideHelper;
        ReflectCallable2 pendingCallbacks = (ReflectCallable2) this.pendingCallbacks;
        Intrinsics.checkNotNullParameter(c1, "c1");
        Intrinsics.checkNotNullParameter(c2, "c2");
        if (c1.equals(c2)) {
            return true;
        }
        Classifier a = c1.getOwner();
        Classifier b = c2.getOwner();
        if ((a instanceof TypeParameter) && (b instanceof TypeParameter)) {
            IndexedPredicate bridge = new IndexedPredicate(guideHelper, 2, pendingCallbacks);
            return TypeParameterComparator.INSTANCE.compare((TypeParameter) a, (TypeParameter) b, enabled, bridge);
        }
        return false;
    }

    public MediaCodecAdapterFactory() {
    }
}
