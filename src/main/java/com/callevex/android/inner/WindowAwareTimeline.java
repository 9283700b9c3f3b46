/*
 * Timeline wrapper that adjusts each period according to the window that period belongs to.
 */
package com.callevex.android.inner;

public final class WindowAwareTimeline extends hk2 {
    public final no7 window = new no7();

    public WindowAwareTimeline(oo7 timeline) {
        super(timeline);
    }

    @Override
    public final mo7 f(int periodIndex, mo7 target, boolean setIds) {
        oo7 timeline = this.b;
        mo7 period = timeline.f(periodIndex, target, setIds);
        // If the period's window reports a(), the period is reset with the target's fields, no ad
        // playback state and a true flag. Otherwise only its f flag is set. The window object is
        // reused on every call.
        if (timeline.m(period.c, this.window, 0L).a()) {
            period.h(target.a, target.b, target.c, target.d, target.e, AdPlaybackState.NONE, true);
        } else {
            period.f = true;
        }
        return period;
    }
}
