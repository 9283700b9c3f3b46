/*
 * Picks a timed progress implementation by platform level: API 30 and up wraps a platform-created
 * animation, older levels use a fallback holding mask, interpolator and duration.
 */
package com.callevex.android.inner;

import android.os.Build;
import android.view.animation.Interpolator;

public final class InterpolatorCompat {
   public TimedProgress compat;

   public InterpolatorCompat(int typeMask, Interpolator interpolator, long durationMillis) {
      if (Build.VERSION.SDK_INT >= 30) {
         this.compat = new PlatformTimedProgress(ApiHelper.createAnimation(typeMask, interpolator, durationMillis));
      } else {
         this.compat = new FallbackTimedProgress(typeMask, interpolator, durationMillis);
      }

   }
}
