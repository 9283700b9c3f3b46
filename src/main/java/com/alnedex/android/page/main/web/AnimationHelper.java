/*
 * Fades a view's alpha between two values on an accelerating curve, then runs an optional callback
 * once the animation ends.
 */
package com.alnedex.android.page.main.web;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class AnimationHelper {
  public static void alphaAnimation(View view, float from, float to, long duration, Runnable endAnimationRunnable) {
    Animator alpha = ObjectAnimator.ofFloat(view, "alpha", from, to);
    alpha.setDuration(duration);
    alpha.setInterpolator(new AccelerateInterpolator());
    alpha.addListener(new SimpleAnimatorListener() {

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A null callback is allowed; the fade still runs and simply ends without further action.
        if (endAnimationRunnable != null) {
          endAnimationRunnable.run();
        }
      }

    });
    alpha.start();
  }
}
