/*
 * Declares render, seek and indexed frame-queue operations keyed by long times.
 */
package com.callevex.android.inner;

public interface SeekableFrameSource {
    boolean tryRender(v92 output, long renderTimeUs) throws a81, d08, e23, lb2, nx5, o10;
    void seekTo(long positionUs);
    void queueFrame(int index, long timeUs);
}
