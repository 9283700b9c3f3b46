/*
 * Holds the description of one playback window: its timeline entry, identifying objects, manifest,
 * positions and durations, and seek and live flags. A new window starts with the shared
 * placeholder uid and timeline, and populate rewrites every field in one call so an instance can
 * be refilled for reuse. equals and hashCode cover every field except manifestPlaceholder, so two
 * windows filled with the same values compare equal.
 */
package com.callevex.android.inner;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PlaybackWindow {

    /**
     * A unique object, so only itself can be equal to it.
     */
    public static final Object PLACEHOLDER_UID = new Object();
    /**
     * Built once in the static block and used whenever a window has no timeline of its own.
     */
    public static final MediaEntry PLACEHOLDER_TIMELINE;

    public Object uid;
    public MediaEntry timeline;
    public Object windowUid;

    /**
     * Null when the window has none; hasManifest reports exactly that.
     */
    @Nullable public ClipTiming manifest;
    @Nullable public Object manifestPlaceholder;

    public long defaultPositionUs;
    public long presentationStartUs;
    public long durationUs;
    public long positionInFirstPeriodUs;
    public boolean isSeekable;
    public boolean isDynamic;
    public boolean isLive;
    public long liveOffsetUs;

    public long windowStartTimeMs;
    public int firstPeriodIndex;
    public int lastPeriodIndex;

    /**
     * Only uid and timeline are set here; numbers stay 0, references null and flags false until
     * populate runs.
     */
    public PlaybackWindow() {
        this.uid = PLACEHOLDER_UID;
        this.timeline = PLACEHOLDER_TIMELINE;
    }

    static {
        ChunkSourceStub variant = new ChunkSourceStub();
        BaseSequence emptySequence = EmptySequences.EMPTY;
        EmptyImmutableArrayList of = EmptyImmutableArrayList.EMPTY;
        List all = Collections.EMPTY_LIST;
        EmptyImmutableArrayList of2 = EmptyImmutableArrayList.EMPTY;
        ClipTimingBuilder clipBuilder = new ClipTimingBuilder();
        SharedEmpty sharedEmpty = SharedEmpty.instance;
        final Uri uri = Uri.EMPTY;
        // Uri.EMPTY is a non-null constant, so the request is always created here.
        MediaRequest ofNullable = uri != null ? new MediaRequest(uri, null, null, all, of2, -9223372036854775807L) : null;

        PLACEHOLDER_TIMELINE = new MediaEntry("androidx.media3.common.Timeline", new SinglePeriodAdapter(variant),
                ofNullable, new ClipTiming(clipBuilder), MediaDetails.EMPTY, sharedEmpty);
        ArrayFactoryKt.checkAll(1, 2, 3, 4, 5);
        ArrayFactoryKt.checkAll(6, 7, 8, 9, 10);
        IndexChecks.validate(11);
        IndexChecks.validate(12);
        IndexChecks.validate(13);
    }

    public boolean hasManifest() {
        return manifest != null;
    }

    /**
     * Every field is written on each call: uid always returns to the placeholder, a null timeline
     * is replaced by the placeholder, and manifestPlaceholder, isLive and both period indexes are
     * always reset to null, false and 0.
     */
    public void populate(
            @Nullable MediaEntry timeline,
            @Nullable Object mediaId,
            long presentationStartTimeMs,
            long windowStartTimeMs,
            long elapsedRealtimeEpochOffsetMs,
            boolean isSeekable,
            boolean isDynamic,
            @Nullable ClipTiming manifest,
            long defaultPositionUs,
            long durationUs,
            long positionInFirstPeriodUs) {

        this.uid = PLACEHOLDER_UID;
        this.timeline = timeline == null ? PLACEHOLDER_TIMELINE : timeline;

        if (timeline != null) {
            MediaRequest request = timeline.mediaRequest;
        }

        this.manifestPlaceholder = null;
        this.windowUid = mediaId;
        this.defaultPositionUs = defaultPositionUs;
        this.presentationStartUs = presentationStartTimeMs;
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;

        this.manifest = manifest;
        this.liveOffsetUs = elapsedRealtimeEpochOffsetMs;

        this.windowStartTimeMs = windowStartTimeMs;
        this.firstPeriodIndex = 0;
        this.lastPeriodIndex = 0;

        this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        this.isLive = false;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes, so null and objects of any other type are never equal.
        if (obj == null || !PlaybackWindow.class.equals(obj.getClass())) {
            return false;
        }
        PlaybackWindow that = (PlaybackWindow) obj;
        return Objects.equals(uid, that.uid)
                && Objects.equals(timeline, that.timeline)
                && Objects.equals(windowUid, that.windowUid)
                && Objects.equals(manifest, that.manifest)
                && defaultPositionUs == that.defaultPositionUs
                && presentationStartUs == that.presentationStartUs
                && durationUs == that.durationUs
                && isSeekable == that.isSeekable
                && isDynamic == that.isDynamic
                && isLive == that.isLive
                && liveOffsetUs == that.liveOffsetUs
                && windowStartTimeMs == that.windowStartTimeMs
                && firstPeriodIndex == that.firstPeriodIndex
                && lastPeriodIndex == that.lastPeriodIndex
                && positionInFirstPeriodUs == that.positionInFirstPeriodUs;
    }

    @Override
    public int hashCode() {
        int result = 7;
        // uid and timeline are hashed without null checks, unlike windowUid and manifest; the
        // constructor and populate never leave either of them null.
        result = 31 * result + uid.hashCode();
        result = 31 * result + timeline.hashCode();
        result = 31 * result + (windowUid == null ? 0 : windowUid.hashCode());
        result = 31 * result + (manifest == null ? 0 : manifest.hashCode());
        // Each long is folded to an int by XOR of its upper and lower 32 bits, as Long.hashCode
        // does; for example 1L << 32 contributes 1.
        result = 31 * result + (int) (defaultPositionUs ^ (defaultPositionUs >>> 32));
        result = 31 * result + (int) (presentationStartUs ^ (presentationStartUs >>> 32));
        result = 31 * result + (int) (durationUs ^ (durationUs >>> 32));
        result = 31 * result + (isSeekable ? 1 : 0);
        result = 31 * result + (isDynamic ? 1 : 0);
        result = 31 * result + (isLive ? 1 : 0);
        result = 31 * result + (int) (liveOffsetUs ^ (liveOffsetUs >>> 32));
        result = 31 * result + (int) (windowStartTimeMs ^ (windowStartTimeMs >>> 32));
        result = 31 * result + firstPeriodIndex;
        result = 31 * result + lastPeriodIndex;
        result = 31 * result + (int) (positionInFirstPeriodUs ^ (positionInFirstPeriodUs >>> 32));
        return result;
    }
}
