/*
 * Immutable record of a start time, an end time and an active flag; nothing checks that start
 * precedes end.
 */
package com.callevex.android.inner;

public final class TimedWindow {
  public final long startTime;
  public final long endTime;
  public final boolean isActive;

  public TimedWindow(final long startTime, final long endTime, final boolean isActive) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.isActive = isActive;
  }
}
