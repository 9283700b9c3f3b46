/*
 * Base for timelines that wrap another timeline and pass each overridden query straight to it, so
 * a subclass overrides only what it changes.
 */
package com.callevex.android.inner;

public abstract class ForwardingTimeline extends Timeline {
    /**
     * The wrapped timeline; assigned once in the constructor and never replaced.
     */
    public final Timeline delegate;

    public ForwardingTimeline(Timeline timeline) {
        this.delegate = timeline;
    }

    /**
     * Final like c, e, h, k and o, so subclasses cannot change these; only the period and window
     * lookups stay overridable.
     */
    @Override
    public final int a(boolean flag) {
        return this.delegate.a(flag);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return this.delegate.getIndexOfPeriod(uid);
    }

    @Override
    public final int c(boolean flag) {
        return this.delegate.c(flag);
    }

    @Override
    public final int e(int index, int mode, boolean flag) {
        return this.delegate.e(index, mode, flag);
    }

    @Override
    public Period getPeriod(int index, Period period, boolean flag) {
        // Returns whatever the delegate returns for the caller-supplied Period object.
        return this.delegate.getPeriod(index, period, flag);
    }

    @Override
    public final int h() {
        return this.delegate.h();
    }

    @Override
    public final int k(int index, int mode, boolean flag) {
        return this.delegate.k(index, mode, flag);
    }

    @Override
    public Object getUidOfPeriod(int index) {
        return this.delegate.getUidOfPeriod(index);
    }

    @Override
    public PlaybackWindow getWindow(int index, PlaybackWindow window, long offset) {
        return this.delegate.getWindow(index, window, offset);
    }

    @Override
    public final int o() {
        return this.delegate.o();
    }
}
