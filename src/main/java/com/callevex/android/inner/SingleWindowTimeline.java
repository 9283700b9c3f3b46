/*
 * A timeline with one window and one placeholder period: h() and o() both return 1. The window
 * wraps the given MediaEntry and is marked live. Its time fields hold -9223372036854775807L.
 */
package com.callevex.android.inner;

public final class SingleWindowTimeline extends oo7 {
    public final MediaEntry window;

    public SingleWindowTimeline(MediaEntry mediaEntry) {
        this.window = mediaEntry;
    }

    @Override
    public final int b(Object uid) {
        // This is an identity comparison: only the PERIOD_UID object itself maps to index 0, and
        // any other uid gives -1.
        return uid == PlaceholderPeriod.PERIOD_UID ? 0 : -1;
    }

    @Override
    public final PeriodInfo f(int index, PeriodInfo period, boolean setIds) {
        // The id and uid are filled only when setIds is true, and the index is ignored because
        // there is only one period.
        period.populate(setIds ? Integer.valueOf(0) : null, setIds ? PlaceholderPeriod.PERIOD_UID : null, 0, -9223372036854775807L, 0L, me_2.c, true);
        return period;
    }

    @Override
    public final int h() {
        return 1;
    }

    @Override
    public final Object l(int index) {
        return PlaceholderPeriod.PERIOD_UID;
    }

    @Override
    public final PlaybackWindow m(int index, PlaybackWindow playbackWindow, long positionOffset) {
        Object uid = PlaybackWindow.DEFAULT_UID;
        playbackWindow.populate(this.window, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0L);
        // isLive is set after populate, so it is true whatever populate stored.
        playbackWindow.isLive = true;
        return playbackWindow;
    }

    @Override
    public final int o() {
        return 1;
    }
}
