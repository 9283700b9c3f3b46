/*
 * Declares offset get/set, duration, playing state and a snapshot acceptance check.
 */
package com.callevex.android.inner;

public interface PlaybackControl {

    long getOffset();

    void setOffset(long offset);

    long getDuration();

    boolean isPlaying();

    boolean accepts(ValueSnapshot snapshot);

}
