/*
 * Interface for creating tracks, resetting, and setting a seekable source; its DEFAULT_EASING
 * instance is an EasingCurve, which throws UnsupportedOperationException from all three methods.
 */
package com.callevex.android.inner;

public interface AnimationSource {
    EasingCurve DEFAULT_EASING = new EasingCurve(22);

    TrackSink createTrack(int i, int i2);

    void reset();

    void setSource(SeekableSource chunkedSource);
}
