/*
 * Tracks the vsync timing of display 0. start registers a display listener and a Choreographer
 * frame callback, doFrame records each frame time and reposts itself, and the refresh interval in
 * nanoseconds is recomputed on start and whenever display 0 changes. stop removes both
 * registrations and writes the same placeholder value into both timing fields.
 */
package com.callevex.android.inner;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

/**
 * Frame helper using display refresh rate via the Choreographer vsync mechanism.
 */
public final class DisplayRefreshFrameHelper extends BaseFrameHelper implements Choreographer.FrameCallback {
    public DisplayRefreshFrameHelper(Choreographer choreographer, DisplayManager displayManager) {
        super(choreographer, displayManager);
    }

    @Override
    public void start() {
        displayManager.registerDisplayListener(this, Constants.createHandler(null));
        choreographer.postFrameCallback(this);
        long refreshRate = -9223372036854775807L;
        Display display = displayManager.getDisplay(0);
        if (display != null) {
            // Converts a rate in hertz to a period: at 60 Hz, 1e9 / 60 truncates to 16666666 ns. A
            // missing display keeps the placeholder value that stop also writes.
            refreshRate = (long) (1.0E9 / display.getRefreshRate());
        } else {
            G3D_UTILEKt.logWarning("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        }
        this.refreshIntervalNs = refreshRate;
    }

    @Override
    public void stop() {
        displayManager.unregisterDisplayListener(this);
        choreographer.removeFrameCallback(this);
        this.lastFrameTimeNs = -9223372036854775807L;
        this.refreshIntervalNs = -9223372036854775807L;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        this.lastFrameTimeNs = frameTimeNanos;
        // Reposts with a 500 ms delay, so the frame time is sampled roughly every half second
        // instead of on every vsync.
        choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Only display 0, the same one queried in start, triggers a recompute; changes to other
        // display ids are ignored.
        if(displayId == 0) {
            long refreshRate = -9223372036854775807L;
            choreographer.postFrameCallback(this);
            Display display = displayManager.getDisplay(0);
            if (display != null) {
                refreshRate = (long) (1.0E9 / display.getRefreshRate());
            } else {
                G3D_UTILEKt.logWarning("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            }
            refreshIntervalNs = refreshRate;
        }
    }
}
