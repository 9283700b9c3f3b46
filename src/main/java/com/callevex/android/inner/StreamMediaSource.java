/*
 * Media source for one item's URI that builds a StreamMediaPeriod for each request and publishes a
 * single-period timeline. k stores the transfer listener, attaches and prepares the session
 * manager on the current looper, and publishes the first timeline. a creates periods, m releases
 * one, and o releases the session manager. updateSourceInfo republishes the timeline only when the
 * time, the live flag or the discontinuity flag changes.
 */
package com.callevex.android.inner;

import android.net.Uri;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public final class StreamMediaSource extends u90 {
    public final int minLoadableRetryCount;
    public final CallbackDispatcher5 drmProvider;
    public final SessionProvider drmSessionManager;
    public boolean hasDiscontinuity;
    public final PeriodSettings eventListener;
    public long lastUpdateTimeUs;
    public final EasingCurve loadErrorPolicy;
    public PlaybackItem mediaItem;
    public final DataSourceProvider dataSourceFactory;
    public boolean seekable;
    public boolean timelineChanged;
    public boolean isLive;
    public MarkerInterface4 transferListener;

    public StreamMediaSource(PlaybackItem mediaItem, DataSourceProvider dataSourceFactory, CallbackDispatcher5 callbackDispatcher5, SessionProvider sessionProvider, EasingCurve easingCurve, int i, PeriodSettings eventListener) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.drmProvider = callbackDispatcher5;
        this.drmSessionManager = sessionProvider;
        this.loadErrorPolicy = easingCurve;
        this.minLoadableRetryCount = i;
        this.eventListener = eventListener;
        // timelineChanged starts true, so the first timeline is wrapped and the first
        // updateSourceInfo call cannot be skipped by its no-change check.
        this.timelineChanged = true;
        // -9223372036854775807 is Long.MIN_VALUE + 1, and updateSourceInfo treats it as meaning no
        // new time value.
        this.lastUpdateTimeUs = -9223372036854775807L;
    }

    @Override
    public final synchronized PlaybackItem g() {
        return this.mediaItem;
    }

    @Override
    public final void i() {
    }

    @Override
    public final void k(MarkerInterface4 marker) {
        this.transferListener = marker;
        Looper looper = Looper.myLooper();
        // getClass() works as a null check: a thread with no Looper fails here, and the token is
        // checked the same way.
        looper.getClass();
        PlayerToken token = this.g;
        token.getClass();
        SessionProvider sessionProvider = this.drmSessionManager;
        // The session manager receives the looper and token before prepare, and the first timeline
        // is published only after both steps.
        sessionProvider.attachListener(looper, token);
        sessionProvider.prepare();
        refreshSourceInfo();
    }

    @Override
    public final MediaPeriodHandle a(bh4 periodId, zk5 allocator, long j) {
        // Every period gets a new data source, and the transfer listener stored by k is attached
        // only if one was set.
        DataSource2 dataSource = this.dataSourceFactory.create();
        MarkerInterface4 transferListener = this.transferListener;
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        MediaRequest request = g().request;
        // A missing request throws here, before any period is built.
        request.getClass();
        // Reading the static field makes sure the period class is initialised.
        Object defaults = StreamMediaPeriod.DEFAULTS;
        Uri uri = request.uri;
        g.getClass();
        // The target of drmProvider is cast to ExtractorProvider and wrapped in a new zk5 for each
        // period.
        ExtractorProvider extractorProvider = (ExtractorProvider) this.drmProvider.target;
        zk5 extractorHolder = new zk5(extractorProvider);
        CopyOnWriteArrayList copyOnWriteArrayList = this.d.c;
        // Two dispatchers are bound to this period id, one over the listener list in d and one
        // over the list in c.
        ListenerDispatcher sessionDispatcher = new ListenerDispatcher(copyOnWriteArrayList, 0, periodId);
        CopyOnWriteArrayList copyOnWriteArrayList2 = this.c.c;
        ListenerDispatcher sourceDispatcher = new ListenerDispatcher(copyOnWriteArrayList2, 0, periodId);
        // The request duration is converted with Constants.toMicros before it is passed to the
        // period.
        long durationUs = Constants.toMicros(request.durationUs);
        return new StreamMediaPeriod(uri, dataSource, extractorHolder, this.drmSessionManager, sessionDispatcher, this.loadErrorPolicy, sourceDispatcher, this, allocator, this.minLoadableRetryCount, this.eventListener, durationUs, null);
    }

    @Override
    public final void m(MediaPeriodHandle mediaPeriodHandle) {
        StreamMediaPeriod period = (StreamMediaPeriod) mediaPeriodHandle;
        // Sample buffers are torn down only when the period was prepared: each one discards its
        // data and releases any session it holds through its own dispatcher, then clears the
        // session and the format.
        if (period.prepared) {
            for (SampleBuffer buffer : period.sampleQueues) {
                buffer.discard();
                SessionHandle session = buffer.session;
                if (session != null) {
                    session.release(buffer.dispatcher);
                    buffer.session = null;
                    buffer.sessionFormat = null;
                }
            }
        }
        // These steps run whether or not the period was prepared: the loader is released, pending
        // handler messages are dropped, the callback is cleared and the period is marked released.
        period.loader.release(period);
        period.handler.removeCallbacksAndMessages(null);
        period.callback = null;
        period.released = true;
    }

    @Override
    public final void o() {
        // Releases the session manager that k prepared.
        this.drmSessionManager.release();
    }

    @Override
    public final synchronized void r(PlaybackItem item) {
        this.mediaItem = item;
    }

    public final void refreshSourceInfo() {
        // Reading the static field makes sure the timeline class is initialised.
        Object defaults = FixedPeriodTimeline.DEFAULT;
        oo7 timeline;
        PlaybackItem mediaItem = g();
        // The first two times are the sentinel, the next two come from lastUpdateTimeUs, isLive
        // sets the live flag, and the item's liveSettings are passed only when hasDiscontinuity is
        // set.
        oo7 singlePeriod = new FixedPeriodTimeline(-9223372036854775807L, -9223372036854775807L, this.lastUpdateTimeUs, this.lastUpdateTimeUs, 0L, 0L, this.isLive, false, false, null, mediaItem, this.hasDiscontinuity ? mediaItem.liveSettings : null);
        // The timeline is wrapped only while timelineChanged is true, which means until the first
        // refresh made by updateSourceInfo.
        if (this.timelineChanged) {
            timeline = new WrappedTimeline(singlePeriod);
        } else {
            timeline = singlePeriod;
        }
        l(timeline);
    }

    public final void updateSourceInfo(long j, SeekableSource source, boolean hasDiscontinuity) {
        boolean isLive;
        // Once a non-placeholder source has been seen, a later placeholder is ignored, so seekable
        // never goes from true back to false.
        if (this.seekable && source.isPlaceholder()) {
            return;
        }
        // seekable is stored even when the no-change check below skips the refresh.
        this.seekable = !source.isPlaceholder();
        // The sentinel keeps the previous time, e.g. with lastUpdateTimeUs at 5000000 a sentinel j
        // becomes 5000000, so only a change in liveness or discontinuity can trigger a refresh.
        if (j == -9223372036854775807L) {
            j = this.lastUpdateTimeUs;
        }
        isLive = source.isLive();
        // An identical state publishes nothing, which avoids a duplicate timeline.
        if (!this.timelineChanged && this.lastUpdateTimeUs == j && this.isLive == isLive && this.hasDiscontinuity == hasDiscontinuity) {
            return;
        }
        this.lastUpdateTimeUs = j;
        this.isLive = isLive;
        this.hasDiscontinuity = hasDiscontinuity;
        // Clearing the flag makes this refresh and every later one publish the unwrapped timeline.
        this.timelineChanged = false;
        refreshSourceInfo();
    }
}
