package com.callevex.android.inner;

import java.util.List;

/**
 * Declares lookups between a long time and an int index, the cue list at a time, and a count.
 */
public interface CueTimeline {
    int indexForTime(long time);

    long timeForIndex(int index);

    List cuesAt(long time);

    int size();
}
