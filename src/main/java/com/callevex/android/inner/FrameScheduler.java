/*
 * Runs queued FrameTask work in slices that fit inside each display frame. The Choreographer
 * callback records the frame time and posts this object to the view; run then executes the head
 * task against a deadline of that time plus the shared frame interval, and re-arms the frame
 * callback when it stops with work left. start and stop gate doFrame, and stop also cancels both
 * pending callbacks.
 */
package com.callevex.android.inner;

import android.view.Choreographer;
import android.view.Display;
import android.view.View;

public final class FrameScheduler implements WorkScheduler, Runnable, Choreographer.FrameCallback {
  public final View view;
  public final gr4 queue;
  public final Choreographer choreographer;
  public boolean isRunning;
  public boolean isStarted;
  public long lastFrameTimeNanos;

  public static final FrameSchedulerCompanion Companion = new FrameSchedulerCompanion();
  /**
   * Static, so every instance shares the interval worked out by whichever constructor first saw it
   * at zero.
   */
  public static long frameIntervalNanos;

  @Override
  public final void release() {
  }

  @Override
  public final void stop() {
    isStarted = false;
    view.removeCallbacks(this);
    choreographer.removeFrameCallback(this);
  }

  @Override
  public final void start() {
    isStarted = true;
  }

  @Override
  public final void doFrame(long frameTimeNanos) {
    if (isStarted) {
      lastFrameTimeNanos = frameTimeNanos;
      view.post(this);
    }
  }

  @Override
  public final void run() {
    gr4 queue = this.queue;
    // Work proceeds only while the queue check passes, isRunning and isStarted are both true and
    // the window is visible.
    if (!queue.k() && isRunning && isStarted && view.getWindowVisibility() == View.VISIBLE) {

      long expectedTimeNanos = lastFrameTimeNanos + frameIntervalNanos;
      FrameDeadline frameTime = new FrameDeadline(0);
      frameTime.deadlineNanos = expectedTimeNanos;

      // Runs the head task while time remains; a task that reports no more work is removed.
      boolean done = false;
      while (queue.l() && !done) {
        // Once the deadline has passed, the loop ends with done set and the head task stays
        // queued.
        if (frameTime.remainingNanos() > 0 && !((FrameTask) queue.a[0]).execute(frameTime)) {
          queue.n(0);
        } else {
          done = true;
        }
      }

      // done means time ran out with a task still queued, so the next frame continues; otherwise
      // running stops.
      if (done) {
        choreographer.postFrameCallback(this);
        return;
      }
    }

    isRunning = false;
  }

  public FrameScheduler(View view) {
    this.view = view;
    queue = new gr4(new FrameTask[16]);
    choreographer = Choreographer.getInstance();

    Companion.getClass();

    // The interval is computed once per process; later instances skip the display lookup.
    if (frameIntervalNanos != 0L) {
      return;
    }

    Display display = view.getDisplay();

    final float minRefreshRate = 30f;
    float refreshRate = 60f;
    if (!view.isInEditMode() && display != null) {
      float displayRefreshRate = display.getRefreshRate();
      // Rates under 30 Hz, edit mode or a missing display keep the 60 Hz default; a display
      // reporting 24 Hz therefore also gets 60.
      if (displayRefreshRate >= minRefreshRate) {
        refreshRate = displayRefreshRate;
      }
    }

    // For example, 60 Hz gives (long)(1e9f / 60f) = 16,666,667 ns and 120 Hz gives about 8,333,333
    // ns.
    frameIntervalNanos = (long) (1e9f / refreshRate);
  }
}
