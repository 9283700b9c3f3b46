/*
 * Timeline of windows and periods. Subclasses supply the counts, window and period lookups into
 * caller-supplied holders, and period uids. This class builds navigation, equality, hashing and
 * position mapping on top of them. Navigation uses repeat modes 0, 1 and 2, and -1 means no index.
 * Each lookup overwrites the holder passed in, so holders are reused between calls.
 */
package com.callevex.android.inner;

import android.util.Pair;

public abstract class Timeline {
    public static final lo7 EMPTY = new lo7();

    static {
        j58.F(0);
        j58.F(1);
        j58.F(2);
    }

    public Timeline() {
    }

    /**
     * The default order ignores shuffleModeEnabled, here and in getLastWindowIndex; an empty
     * timeline gives -1 for both.
     */
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return this.isEmpty() ? -1 : 0;
    }

    public abstract int getIndexOfPeriod(Object uid);

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        if (this.isEmpty()) {
            return -1;
        }
        return this.getWindowCount() - 1;
    }

    /**
     * Finds the window that owns the period. If the period is that window's last period
     * (window.o), the result is the next window's first period (window.n), or -1 if there is no
     * next window. Otherwise it is periodIndex + 1. For a window spanning periods 4 to 6, period 5
     * gives 6, and period 6 moves to the next window.
     */
    public final int getNextPeriodIndex(int periodIndex, mo7 period, no7 window, int repeatMode, boolean shuffleModeEnabled) {
        int windowIndex = this.getPeriod(periodIndex, period, false).c;
        if (this.getWindow(windowIndex, window, 0L).o == periodIndex) {
            int nextWindowIndex = this.getNextIndex(windowIndex, repeatMode, shuffleModeEnabled);
            if (nextWindowIndex == -1) {
                return -1;
            }
            return this.getWindow(nextWindowIndex, window, 0L).n;
        }
        return periodIndex + 1;
    }

    /**
     * Mode 0 stops after the last window, mode 1 repeats the same index and mode 2 wraps around.
     * With 3 windows and index 2, mode 0 gives -1 and mode 2 gives 0. Any other mode throws
     * IllegalStateException.
     */
    public int getNextIndex(int index, int repeatMode, boolean shuffleModeEnabled) {
        switch (repeatMode) {
            case 0: {
                if (index == this.getLastWindowIndex(shuffleModeEnabled)) {
                    return -1;
                }

                return index + 1;
            }
            case 1: {
                return index;
            }
            case 2: {

                if (index == this.getLastWindowIndex(shuffleModeEnabled)) {
                    return this.getFirstWindowIndex(shuffleModeEnabled);
                }

                return index + 1;
            }
        }

        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Timeline)) {
            return false;
        }
        if (((Timeline) obj).getWindowCount() != this.getWindowCount() || ((Timeline) obj).getPeriodCount() != this.getPeriodCount()) {
            return false;
        }
        // Each side gets its own holders. Sharing one holder would let the second lookup overwrite
        // the first, so each object would be compared with itself.
        no7 window = new no7();
        mo7 period = new mo7();
        no7 window2 = new no7();
        mo7 period2 = new mo7();
        int i = 0;

        while (true) {
            if (i >= this.getWindowCount()) {
                i = 0;

                while (true) {
                    if (i >= this.getPeriodCount()) {
                        i = this.getFirstWindowIndex(true);
                        if (i != ((Timeline) obj).getFirstWindowIndex(true)) {
                            return false;
                        }
                        int lastIndex = this.getLastWindowIndex(true);
                        if (lastIndex != ((Timeline) obj).getLastWindowIndex(true)) {
                            return false;
                        }
                        // Both timelines must visit the same indices, in shuffle order under
                        // repeat mode 0, from the first index to the last.
                        while (i != lastIndex) {
                            int nextIndex = this.getNextIndex(i, 0, true);
                            if (nextIndex != ((Timeline) obj).getNextIndex(i, 0, true)) {
                                return false;
                            }
                            i = nextIndex;
                        }

                        return true;
                    }

                    if (!this.getPeriod(i, period, true).equals(((Timeline) obj).getPeriod(i, period2, true))) {
                        return false;
                    }

                    ++i;
                }
            }

            if (!this.getWindow(i, window, 0).equals(((Timeline) obj).getWindow(i, window2, 0))) {
                return false;
            }

            ++i;
        }
    }

    public abstract mo7 getPeriod(int periodIndex, mo7 period, boolean setIds);

    public mo7 getPeriodByUid(Object periodUid, mo7 period) {
        return this.getPeriod(this.getIndexOfPeriod(periodUid), period, true);
    }

    public abstract int getPeriodCount();

    @Override
    public int hashCode() {
        // Mixes the window count, each window hash, the period count, each period hash, then each
        // index in shuffle order. With the default first-index method, an empty timeline hashes to
        // 217 * 31 = 6727.
        no7 window = new no7();
        mo7 period = new mo7();
        int windowCount = this.getWindowCount() + 217;
        int i = 0;
        while (i < this.getWindowCount()) {
            windowCount = windowCount * 31 + this.getWindow(i, window, 0).hashCode();
            ++i;
        }

        int periodCount = this.getPeriodCount() + windowCount * 31;
        i = 0;
        while (i < this.getPeriodCount()) {
            periodCount = periodCount * 31 + this.getPeriod(i, period, true).hashCode();
            ++i;
        }

        i = this.getFirstWindowIndex(true);
        // Repeat mode 0 returns -1 after the last index, so this walk ends.
        while (i != -1) {
            periodCount = periodCount * 31 + i;
            i = this.getNextIndex(i, 0, true);
        }

        return periodCount;
    }

    /**
     * The internal call returns null when no position is known. getClass() turns that into a
     * NullPointerException, so this method never returns null.
     */
    public final Pair getPeriodPositionUs(no7 window, mo7 period, int windowIndex, long windowPositionUs) {
        Pair pair = this.getPeriodPositionUsInternal(window, period, windowIndex, windowPositionUs, 0);
        pair.getClass();
        return pair;
    }

    /**
     * Maps a position inside a window to a pair of the period's uid and the position inside that
     * period.
     */
    public final Pair getPeriodPositionUsInternal(no7 window, mo7 period, int windowIndex, long windowPositionUs, long defaultPositionProjectionUs) {
        or8.s(windowIndex, this.getWindowCount());
        this.getWindow(windowIndex, window, defaultPositionProjectionUs);
        // A windowPositionUs equal to -9223372036854775807 is replaced by window.l. If that is the
        // same value too, null is returned.
        long positionUs = windowPositionUs == -9223372036854775807L ? window.l : windowPositionUs;
        if (positionUs == -9223372036854775807L) {
            return null;
        }
        windowIndex = window.n;
        this.getPeriod(windowIndex, period, false);
        // Moves forward from the window's first period while the next period's start e does not
        // pass the position, stopping at window.o. With period starts 0, 1000 and 2000 and a
        // position of 1500, it picks the period starting at 1000 and returns 500.
        while (windowIndex < window.o && period.e != positionUs) {
            int nextPeriodIndex = windowIndex + 1;
            if (this.getPeriod(nextPeriodIndex, period, false).e > positionUs) {
                break;
            }

            windowIndex = nextPeriodIndex;
        }

        this.getPeriod(windowIndex, period, true);
        positionUs -= period.e;
        // The offset is capped at period.d - 1 unless d is -9223372036854775807, then raised to at
        // least 0.
        if (period.d != -9223372036854775807L) {
            positionUs = Math.min(positionUs, period.d - 1);
        }

        positionUs = Math.max(0, positionUs);
        Object uid = period.b;
        // A null period uid throws here instead of being placed in the pair.
        uid.getClass();
        return Pair.create(uid, Long.valueOf(positionUs));
    }

    /**
     * Mirrors getNextIndex. Mode 0 gives -1 at the first index, mode 1 repeats the index and mode
     * 2 wraps to the last index.
     */
    public int getPreviousIndex(int index, int repeatMode, boolean shuffleModeEnabled) {
        switch (repeatMode) {
            case 0: {
                int previousIndex = index == this.getFirstWindowIndex(shuffleModeEnabled) ? -1 : index - 1;
                return previousIndex;
            }
            case 1: {
                return index;
            }
            case 2: {
                int previousIndex = index == this.getFirstWindowIndex(shuffleModeEnabled) ? this.getLastWindowIndex(shuffleModeEnabled) : index - 1;
                return previousIndex;
            }
        }

        throw new IllegalStateException();
    }

    public abstract Object getUidOfPeriod(int periodIndex);

    public abstract no7 getWindow(int windowIndex, no7 window, long defaultPositionProjectionUs);

    public final void getWindowByIndex(int windowIndex, no7 window) {
        this.getWindow(windowIndex, window, 0);
    }

    public abstract int getWindowCount();

    /**
     * Emptiness depends only on the window count, not on the period count.
     */
    public final boolean isEmpty() {
        return this.getWindowCount() == 0;
    }
}
