/*
 * Declares seeking operations keyed by time: neighbouring sync times, seek points, matching,
 * position and clearing.
 */
package com.callevex.android.inner;

public interface SeekMap {
    boolean matchesAt(ImageInfo image, long timeUs);

    long previousSyncTime(long startTime);

    SeekPoints getSeekPoints(long timeUs);

    void clear();

    long nextSyncTime(long startTime);

    void setPosition(long pos);
}
