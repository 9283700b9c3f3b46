/*
 * Pairs a fixed period uid with a timeline taken from the masking source at construction; the
 * public timeline field can be replaced later.
 */
package com.callevex.android.inner;

/**
 * Holds a {@link Timeline}.
 */
public final class PeriodHolder implements UidTimelineHolder {

    public final Object periodUid;
    public Timeline timeline;

    public PeriodHolder(Object periodUid, TimelineMaskingSource source) {
        this.periodUid = periodUid;
        this.timeline = source.timeline;
    }


    @Override
    public final Object getUid() {
        return this.periodUid;
    }

    @Override
    public final Timeline getTimeline() {
        return this.timeline;
    }
}
