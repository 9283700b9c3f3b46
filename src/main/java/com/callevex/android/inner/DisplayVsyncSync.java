/*
 * Tracks the latest vsync frame time and frame interval by listening for choreographer vsync
 * callbacks and display changes. start registers the display listener and posts the first vsync
 * callback. stop undoes both, drops pending handler work and resets the two values to the sentinel
 * -9223372036854775807, which marks no value.
 */
package com.callevex.android.inner;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.view.Choreographer;

public final class DisplayVsyncSync extends BaseFrameHelper implements Choreographer.VsyncCallback {
    public final Handler handler = Constants.createHandler(null);

    public DisplayVsyncSync(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    @Override
    public final void start() {
        Handler listenerHandler = Constants.createHandler(null);
        this.displayManager.registerDisplayListener(this, listenerHandler);
        this.choreographer.postVsyncCallback(this);
    }

    @Override
    public final void stop() {
        this.displayManager.unregisterDisplayListener(this);
        this.handler.removeCallbacksAndMessages(null);
        this.choreographer.removeVsyncCallback(this);
        this.frameTimeNanos = -9223372036854775807L;
        this.frameIntervalNanos = -9223372036854775807L;
    }

    @Override
    public final void onDisplayChanged(int i) {
        // Only display id 0 posts a new vsync callback; changes on other displays are ignored.
        if (i == 0) {
            this.choreographer.postVsyncCallback(this);
        }
    }

    public final void onVsync(Choreographer.FrameData frameData) {
        long j = -9223372036854775807L;
        this.frameTimeNanos = frameData.getFrameTimeNanos();
        if (frameData.getFrameTimelines().length < 2) {
            this.frameIntervalNanos = -9223372036854775807L;
        } else {
            // The interval is the gap between the expected presentation times of the first two
            // frame timelines; for example, timelines 16,666,667 ns apart give that interval. A
            // zero gap keeps the sentinel.
            long expectedPresentationTimeNanos = frameData.getFrameTimelines()[1].getExpectedPresentationTimeNanos() - frameData.getFrameTimelines()[0].getExpectedPresentationTimeNanos();
            if (expectedPresentationTimeNanos != 0) {
                j = expectedPresentationTimeNanos;
            }
            this.frameIntervalNanos = j;
        }
        // Queues a follow-up task on this class's handler 500 ms later; stop removes any such task
        // still pending.
        this.handler.postDelayed(new DispatchTask2(this, 5), 500);
    }
}
