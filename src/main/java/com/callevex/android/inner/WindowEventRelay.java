/*
 * Relays media load and format events from one child source to a parent dispatcher. Each callback
 * first calls resolveWindowPeriod to convert the window index and period id into the parent's
 * terms. When that succeeds, it posts a dispatch object onto eventDispatcher's handler. When it
 * returns null, the event is dropped without posting.
 */
package com.callevex.android.inner;

import android.util.Pair;

import java.io.IOException;

public final class WindowEventRelay implements MediaEventListener, MarkerInterface {
    /**
     * Its eventHandler must be a MessagePool, because every callback casts it before posting and
     * any other type throws ClassCastException.
     */
    public final SourceListManager eventDispatcher;

    /**
     * Supplies the active period ids, the uid and the window offset that resolveWindowPeriod
     * applies.
     */
    public final SourceHolder mediaPeriods;

    public WindowEventRelay(SourceListManager eventDispatcher2, SourceHolder sourceHolder) {
        eventDispatcher = eventDispatcher2;
        mediaPeriods = sourceHolder;
    }

    @Override
    public final void onDownstreamFormatChanged(int i, MediaPeriodId mediaPeriodId, MediaLoadDetails mediaLoadData) {
        // Format changes post MediaDataDispatch with tag 1, and upstream discards post it with tag
        // 0. The tag tells the shared dispatch class which event it carries.
        Pair resolveWindowPeriod = resolveWindowPeriod(i, mediaPeriodId);
        if (resolveWindowPeriod != null) {
            ((MessagePool) eventDispatcher.eventHandler).post(new MediaDataDispatch(this, resolveWindowPeriod, mediaLoadData, 1));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int i, MediaPeriodId mediaPeriodId, MediaLoadDetails mediaLoadData) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, mediaPeriodId);
        if (resolveWindowPeriod != null) {
            ((MessagePool) eventDispatcher.eventHandler).post(new MediaDataDispatch(this, resolveWindowPeriod, mediaLoadData, 0));
        }
    }

    @Override
    public final void onLoadCompleted(int i, MediaPeriodId mediaPeriodId, LoadEventDetails loadEventInfo, MediaLoadDetails mediaLoadData) {
        // Load completed and load started (below) share DeferredPairDispatch, told apart by tags 1
        // and 0.
        Pair resolveWindowPeriod = resolveWindowPeriod(i, mediaPeriodId);
        if (resolveWindowPeriod != null) {
            ((MessagePool) eventDispatcher.eventHandler).post(new DeferredPairDispatch(this, resolveWindowPeriod, loadEventInfo, mediaLoadData, 1));
        }
    }

    @Override
    public final void onLoadCanceled(int i, MediaPeriodId mediaPeriodId, LoadEventDetails loadEventInfo, MediaLoadDetails mediaLoadData, int i2) {
        // The cancel variant also forwards the extra int i2 to LoadCanceledDispatch.
        Pair resolveWindowPeriod = resolveWindowPeriod(i, mediaPeriodId);
        if (resolveWindowPeriod != null) {
            ((MessagePool) eventDispatcher.eventHandler).post(new LoadCanceledDispatch(this, resolveWindowPeriod, loadEventInfo, mediaLoadData, i2));
        }
    }

    @Override
    public final void onLoadError(int i, MediaPeriodId mediaPeriodId, LoadEventDetails loadEventInfo, MediaLoadDetails mediaLoadData, IOException iOException, boolean z) {
        // Forwards the IOException and the boolean z unchanged to LoadErrorDispatch.
        Pair resolveWindowPeriod = resolveWindowPeriod(i, mediaPeriodId);
        if (resolveWindowPeriod != null) {
            ((MessagePool) eventDispatcher.eventHandler).post(new LoadErrorDispatch(this, resolveWindowPeriod, loadEventInfo, mediaLoadData, iOException, z));
        }
    }

    @Override
    public final void onLoadStarted(int i, MediaPeriodId mediaPeriodId, LoadEventDetails loadEventInfo, MediaLoadDetails mediaLoadData) {
        Pair resolveWindowPeriod = resolveWindowPeriod(i, mediaPeriodId);
        if (resolveWindowPeriod != null) {
            ((MessagePool) eventDispatcher.eventHandler).post(new DeferredPairDispatch(this, resolveWindowPeriod, loadEventInfo, mediaLoadData, 0));
        }
    }

    /**
     * A null mediaPeriodId skips the lookup and yields a pair with a null period. Otherwise it
     * scans activePeriodIds for the same windowSequenceNumber. On a match, the id is copied with
     * its periodUid replaced by Pair(uid, original periodUid). With no match, it returns null, and
     * the caller then drops the event.
     */
    public final Pair resolveWindowPeriod(int i, MediaPeriodId mediaPeriodId) {
        MediaPeriodId mediaPeriodId2 = null;
        if (mediaPeriodId != null) {
            SourceHolder sourceHolder = mediaPeriods;
            int i2 = 0;
            while (true) {
                if (i2 < sourceHolder.activePeriodIds.size()) {
                    if (((MediaPeriodId) sourceHolder.activePeriodIds.get(i2)).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                        int unsetIndex = TimelineDefaults.unsetIndex;
                        mediaPeriodId2 = mediaPeriodId.withPeriodUid(Pair.create(sourceHolder.uid, mediaPeriodId.periodUid));
                        break;
                    }
                    i2++;
                } else {
                    break;
                }
            }
            if (mediaPeriodId2 == null) {
                return null;
            }
        }
        // Shifts the child window index into the parent's numbering; for example, i = 0 with
        // firstWindowIndex = 3 gives window 3.
        return Pair.create(Integer.valueOf(i + mediaPeriods.firstWindowIndex), mediaPeriodId2);
    }
}
