/*
 * Wraps a child media source behind a masking timeline so that periods can be created before the
 * child reports a real timeline. Until onTimelineChanged first runs, a single-window placeholder
 * timeline with placeholder uids stands in, and a period requested in that time is kept as the
 * single pending deferred period. When a timeline arrives, the pending period's start is resolved
 * against it and its real period is created. createPeriod and updateMediaPeriodId translate
 * between the placeholder period uid and the real one. The child is prepared eagerly unless lazy
 * preparation is both requested and supported, in which case the first createPeriod prepares it.
 */
package com.callevex.android.inner;

import kotlin.Lazy;
import android.util.Pair;

public final class TimelineMaskingSource extends BaseMediaSource {
    public final PlaybackWindow window;
    public final TimelinePeriod period;
    public final boolean lazyTimeline;
    public MaskingTimeline timeline;
    /**
     * At most one period waits here; a later createPeriod made before the timeline arrives
     * overwrites it.
     */
    public DeferredMediaPeriod pendingPeriod;
    public boolean sourcePrepared;
    /**
     * Once true, createPeriod resolves new periods immediately instead of parking them as pending.
     */
    public boolean timelineSet;
    /**
     * When true, timeline updates keep the current window and period uids instead of switching to
     * placeholders.
     */
    public boolean hasRealTimeline;

    public TimelineMaskingSource(MediaSource mediaSource, boolean useLazyPreparation) {
        super(mediaSource);
        lazyTimeline = useLazyPreparation && mediaSource.supportsLazyPreparation();
        window = new PlaybackWindow();
        period = new TimelinePeriod();
        Timeline initialTimeline = mediaSource.getInitialTimeline();
        if (initialTimeline != null) {
            timeline = new MaskingTimeline(initialTimeline, null, null);
            hasRealTimeline = true;
            return;
        }
        SourceTimeline sourceTimeline = mediaSource.getSourceTimeline();
        timeline = new MaskingTimeline(new SingleWindowTimeline(sourceTimeline),
                PlaybackWindow.PLACEHOLDER_UID, MaskingTimeline.PLACEHOLDER_PERIOD_UID);
    }

    @Override
    public final void prepareSourceInternal() {
        if (!lazyTimeline) {
            sourcePrepared = true;
            prepareChildSource();
        }
    }

    @Override
    public final DeferredMediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        DeferredMediaPeriod deferred = new DeferredMediaPeriod(id, allocator, startPositionUs);
        ArgChecks.checkArgument(deferred.mediaSource == null);
        deferred.mediaSource = childSource;
        if (timelineSet) {
            Object periodUid = id.periodUid;
            // The placeholder period uid becomes the real one when the timeline has a real uid;
            // any other uid passes through unchanged.
            deferred.createPeriod(id.withPeriodUid(
                    timeline.periodUid != null && periodUid.equals(MaskingTimeline.PLACEHOLDER_PERIOD_UID)
                            ? timeline.periodUid : periodUid));
            return deferred;
        }
        pendingPeriod = deferred;
        if (!sourcePrepared) {
            sourcePrepared = true;
            prepareChildSource();
        }
        return deferred;
    }

    /**
     * Stores the pending period's seek position, clamped to one microsecond before the period end,
     * and returns false if its uid is not in the current timeline; pendingPeriod must not be null.
     * For example, a duration of 5,000,000 and a timeUs of 7,000,000 give 4,999,999, and a
     * duration of 0 gives 0.
     */
    public final boolean resolveStartPosition(long timeUs) {
        DeferredMediaPeriod pending = this.pendingPeriod;
        int index = this.timeline.getIndexOfPeriod(pending.id.periodUid);
        if (index == -1) {
            return false;
        }
        MaskingTimeline masking = this.timeline;
        TimelinePeriod periodHolder = this.period;
        masking.getPeriod(index, periodHolder, false);
        long durationUs = periodHolder.durationUs;
        // The clamp is skipped when the duration equals Long.MIN_VALUE + 1.
        pending.pendingSeekUs = durationUs != -9223372036854775807L && timeUs >= durationUs
                ? Math.max(0L, durationUs - 1L) : timeUs;
        return true;
    }

    @Override
    public final void releasePeriod(MediaPeriodHandle mediaPeriod) {
        DeferredMediaPeriod deferred = (DeferredMediaPeriod) mediaPeriod;
        if (deferred.period != null) {
            MediaSource mediaSource = deferred.mediaSource;
            mediaSource.getClass();
            mediaSource.releasePeriod(deferred.period);
        }
        // Clearing the reference stops onTimelineChanged from creating a period for one that has
        // already been released.
        if (mediaPeriod == pendingPeriod) {
            pendingPeriod = null;
        }
    }

    @Override
    public final void releaseSourceInternal() {
        timelineSet = false;
        sourcePrepared = false;
        super.releaseSourceInternal();
    }

    @Override
    public final void onSourceInfoRefreshed(SourceTimeline sourceTimeline) {
        if (hasRealTimeline) {
            MaskingTimeline masking = this.timeline;
            Timeline innerTimeline = masking.timeline;
            // An existing ForwardingTimeline is unwrapped first so that wrappers do not nest, and
            // the current masking uids are kept.
            ForwardingTimeline forwarding = innerTimeline instanceof ForwardingTimeline
                    ? new ForwardingTimeline(((ForwardingTimeline) innerTimeline).timeline, sourceTimeline)
                    : new ForwardingTimeline(innerTimeline, sourceTimeline);
            this.timeline = new MaskingTimeline(forwarding, masking.windowUid, masking.periodUid);
        } else {
            this.timeline = new MaskingTimeline(new SingleWindowTimeline(sourceTimeline),
                    PlaybackWindow.PLACEHOLDER_UID, MaskingTimeline.PLACEHOLDER_PERIOD_UID);
        }
        childSource.onSourceInfoRefreshed(sourceTimeline);
    }

    @Override
    public final MediaPeriodId updateMediaPeriodId(MediaPeriodId id) {
        Object periodUid = id.periodUid;
        Object placeholder = timeline.periodUid;
        // Reverses the mapping in createPeriod: the real period uid is reported as the
        // placeholder, so period ids stay stable across the switch.
        return id.withPeriodUid(placeholder != null && placeholder.equals(periodUid)
                ? MaskingTimeline.PLACEHOLDER_PERIOD_UID : periodUid);
    }

    @Override
    public final void onTimelineChanged(Timeline newTimeline) {
        MediaPeriodId newPeriodId;
        // After the first timeline, only the wrapped timeline is replaced and the pending seek is
        // clamped again; no new period id is created.
        if (timelineSet) {
            MaskingTimeline masking = this.timeline;
            this.timeline = new MaskingTimeline(newTimeline, masking.windowUid, masking.periodUid);
            DeferredMediaPeriod pending = this.pendingPeriod;
            if (pending != null) {
                resolveStartPosition(pending.pendingSeekUs);
            }
            newPeriodId = null;
        } else if (newTimeline.isEmpty()) {
            MaskingTimeline masked;
            if (hasRealTimeline) {
                MaskingTimeline masking = this.timeline;
                masked = new MaskingTimeline(newTimeline, masking.windowUid, masking.periodUid);
            } else {
                Object windowUid = PlaybackWindow.PLACEHOLDER_UID;
                Object periodUid = MaskingTimeline.PLACEHOLDER_PERIOD_UID;
                masked = new MaskingTimeline(newTimeline, windowUid, periodUid);
            }
            this.timeline = masked;
            newPeriodId = null;
        } else {
            PlaybackWindow window = this.window;
            newTimeline.getWindowByIndex(0, window);
            long windowDefaultPositionUs = window.defaultPositionUs;
            Object uid = window.uid;
            DeferredMediaPeriod pending = this.pendingPeriod;
            long positionUs;
            // The pending start is converted to a window position using the old timeline. If that
            // position equals the old window's default, the new window's default is used instead,
            // so a start that was never seeked follows the new timeline.
            if (pending != null) {
                long startPositionUs = pending.startPositionUs;
                Timeline oldTimeline = this.timeline;
                Object periodUid = pending.id.periodUid;
                TimelinePeriod period = this.period;
                oldTimeline.getPeriodByUid(periodUid, period);
                positionUs = period.positionInWindowUs + startPositionUs;
                this.timeline.getWindow(0, window, 0L);
                if (positionUs == window.defaultPositionUs) {
                    positionUs = windowDefaultPositionUs;
                }
            } else {
                positionUs = windowDefaultPositionUs;
            }
            TimelinePeriod period = this.period;
            Pair pair = newTimeline.getPeriodPositionUs(this.window, period, 0, positionUs);
            Object first = pair.first;
            long longValue = (Long) pair.second;
            MaskingTimeline masked;
            if (hasRealTimeline) {
                MaskingTimeline masking = this.timeline;
                masked = new MaskingTimeline(newTimeline, masking.windowUid, masking.periodUid);
            } else {
                // Without a real timeline, the first window's uid and the resolved period uid
                // become the masking uids.
                masked = new MaskingTimeline(newTimeline, uid, first);
            }
            this.timeline = masked;
            DeferredMediaPeriod pendingAfter = this.pendingPeriod;
            // A period id is produced only when the pending uid is found in the new timeline, with
            // the placeholder swapped for the real uid.
            if (pendingAfter != null && resolveStartPosition(longValue)) {
                MediaPeriodId pendingId = pendingAfter.id;
                Object pendingUid = pendingId.periodUid;
                newPeriodId = pendingId.withPeriodUid(this.timeline.periodUid != null && pendingUid.equals(MaskingTimeline.PLACEHOLDER_PERIOD_UID)
                        ? this.timeline.periodUid : pendingUid);
            } else {
                newPeriodId = null;
            }
        }
        // The flags are set before refreshing source info and creating the pending period, so
        // later createPeriod calls take the immediate path.
        hasRealTimeline = true;
        timelineSet = true;
        refreshSourceInfo(this.timeline);
        if (newPeriodId != null) {
            DeferredMediaPeriod pending = this.pendingPeriod;
            pending.getClass();
            pending.createPeriod(newPeriodId);
        }
    }
}
