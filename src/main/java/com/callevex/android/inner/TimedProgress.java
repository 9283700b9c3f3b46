/*
 * Abstract base that holds an id, an optional interpolator, a duration and a mutable progress
 * value. getInterpolatedProgress passes progress through the interpolator when one is set and
 * returns it unchanged otherwise.
 */
package com.callevex.android.inner;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

public abstract class TimedProgress {
  public final int id;
  public final Interpolator interpolator;
  public float progress;
  public final long duration;

  public TimedProgress(final int id, final Interpolator interpolator,
      final long duration) {
    this.id = id;
    this.interpolator = interpolator;
    this.duration = duration;
  }

  public long getDuration() {
    return this.duration;
  }

  public float getInterpolatedProgress() {
    float interpolated;
    final TimeInterpolator timeInterpolator = this.interpolator;
    // With no interpolator, progress is returned as is: 0.3 stays 0.3.
    if (timeInterpolator != null) {
      interpolated = timeInterpolator.getInterpolation(this.progress);
    } else {
      interpolated = this.progress;
    }
    return interpolated;
  }

  public int getId() {
    return this.id;
  }

  public void setProgress(final float progress) {
    this.progress = progress;
  }
}
