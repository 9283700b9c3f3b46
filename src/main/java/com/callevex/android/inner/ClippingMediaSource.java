/*
 * Wraps a child media source and exposes a clipped view of its first window, starting at the
 * child's default position and lasting endUs, or open-ended when endUs is Long.MIN_VALUE. Each
 * period it creates wraps a child period and carries the current absolute window bounds; these are
 * tracked in mediaPeriods. When the child timeline changes, refreshSourceInfo rebuilds the clipped
 * timeline and publishes it. If that build throws, the error is stored, handed to every tracked
 * period, thrown from maybeThrowSourceInfoRefreshError, and further child refreshes are ignored
 * until releaseSourceInternal clears it.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.util.ArrayList;

public final class ClippingMediaSource extends WrappedMediaSource {
    public final long endUs;
    public final boolean enableInitialDiscontinuity;
    public final ArrayList<ClippedPeriod> mediaPeriods;
    public final PlaybackWindow window;
    public ClippedTimeline clippingTimeline;
    public ClippingException pendingException;
    public long windowEndUs;
    public long windowStartUs;

    public ClippingMediaSource(ClippingSpec spec){
        super(spec.source);
        this.endUs = spec.durationUs;
        this.enableInitialDiscontinuity = spec.enableInitialDiscontinuity;
        this.mediaPeriods = new ArrayList<>();
        this.window = new PlaybackWindow();
    }

    /**
     * Reads window 0 of the new child timeline and derives clip bounds relative to its default
     * position; the bounds are either kept from earlier or re-anchored.
     */
    public final void refreshSourceInfo(Timeline timeline){
        timeline.getWindow(0, this.window);
        long defaultPositionUs = this.window.defaultPositionUs;
        ClippedTimeline clippingTimeline = this.clippingTimeline;
        long endPositionUs = this.endUs;
        ArrayList<ClippedPeriod> arrayList = this.mediaPeriods;
        long relativeStartUs;
        if(clippingTimeline != null && !arrayList.isEmpty()){
            // Periods are in use: keep the current clip, relative to the new default position.
            relativeStartUs = this.windowStartUs - defaultPositionUs;
            // An open-ended clip stays Long.MIN_VALUE; otherwise the stored absolute end is
            // re-expressed, e.g. windowEndUs 15,000,000 with default 3,000,000 gives 12,000,000.
            if(endPositionUs != Long.MIN_VALUE){
                endPositionUs = this.windowEndUs - defaultPositionUs;
            }
        } else {
            // No periods in use, or no clip yet: the window is re-anchored, e.g. default 2,000,000
            // and endUs 10,000,000 give start 2,000,000 and end 12,000,000.
            this.windowStartUs = defaultPositionUs;
            this.windowEndUs = endPositionUs != Long.MIN_VALUE ? defaultPositionUs + endPositionUs : Long.MIN_VALUE;
            int size = arrayList.size();
            // Any tracked periods are moved to the new absolute bounds so they match the published
            // timeline.
            for(int i = 0; i < size; i++){
                ClippedPeriod period = arrayList.get(i);
                long windowStartUs = this.windowStartUs;
                long windowEndUs = this.windowEndUs;
                period.startUs = windowStartUs;
                period.endUs = windowEndUs;
            }
            relativeStartUs = 0L;
        }
        ClippedTimeline newTimeline;
        try{
            // The constructor can reject the bounds with a ClippingException; the field is only
            // updated on success.
            newTimeline = this.clippingTimeline = new ClippedTimeline(timeline, relativeStartUs, endPositionUs);
        } catch(ClippingException e){
            this.pendingException = e;
            // Every tracked period gets the same error object, and nothing is published for this
            // refresh.
            for(int i = 0; i < arrayList.size(); i++){
                arrayList.get(i).clippingError = this.pendingException;
            }
            return;
        }
        publishTimeline(newTimeline);
    }

    @Override
    public final MediaPeriodHandle createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs){
        MediaPeriodHandle wrappedPeriod = this.mediaSource.createPeriod(id, allocator, startPositionUs);
        long startUs = this.windowStartUs;
        long periodEndUs = this.windowEndUs;
        boolean initialDiscontinuity = this.enableInitialDiscontinuity;
        ClippedPeriod period = new ClippedPeriod(wrappedPeriod, initialDiscontinuity, startUs, periodEndUs, 0);
        // Tracking is needed so refreshes can update bounds and releasePeriod can tell when the
        // last one goes.
        this.mediaPeriods.add(period);
        return period;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() throws IOException{
        // A stored clipping error takes priority over any error from the wrapped source.
        ClippingException exception = this.pendingException;
        if(exception != null){
            throw exception;
        }
        super.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public final void releasePeriod(MediaPeriodHandle period){
        ArrayList<ClippedPeriod> arrayList = this.mediaPeriods;
        // Fails the state check if the period was not created here or was already released.
        Preconditions.checkState(arrayList.remove(period));
        this.mediaSource.releasePeriod(((ClippedPeriod) period).mediaPeriod);
        // Once no period is in use, the clip is recomputed from the child timeline held inside the
        // clipped one, so the window re-anchors to its current default position.
        if(arrayList.isEmpty()){
            ForwardingTimeline timeline = this.clippingTimeline;
            // getClass() throws NullPointerException if no clipped timeline exists yet.
            timeline.getClass();
            refreshSourceInfo(timeline.delegate);
        }
    }

    @Override
    public final void releaseSourceInternal(){
        super.releaseSourceInternal();
        // Clearing both lets the next preparation start without the old error and take the
        // re-anchoring branch.
        this.pendingException = null;
        this.clippingTimeline = null;
    }

    @Override
    public final void onChildSourceInfoRefreshed(Timeline timeline){
        // After a clipping failure, child updates are dropped until the source is released.
        if(this.pendingException != null){
            return;
        }
        refreshSourceInfo(timeline);
    }
}
