/*
 * Drives the clear-text end icon of a text field: the icon shows only while the attached edit text
 * or d has focus and the text is non-empty. q builds a scale-and-fade-in set and a fade-out
 * animator. a and o then call animateIconVisibility, which plays one or the other, and b.p decides
 * which of those two entry points is active. l must supply the edit text before the visibility
 * checks can return true.
 */
package com.callevex.android.inner;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.brinotia.pieces.R;

public final class ClearTextEndIconDelegate extends r42 {

   public final int shortDuration;
   public final int mediumDuration;
   public final TimeInterpolator linearInterpolator;
   public final TimeInterpolator emphasizedInterpolator;

   public AnimatorSet animatorSet;
   public ValueAnimator fadeOutAnimator;
   public EditText editText;

   public final DispatchingClickListener clickListener = new DispatchingClickListener(this,13);
   public final FocusDispatcher focusChangeListener = new FocusDispatcher(this,0);

   public ClearTextEndIconDelegate(q42 target) {
      super(target);
      Context context = target.getContext();
      shortDuration =
         IntUtils.a0(
            context, R.attr.motionDurationShort3, 100);
      mediumDuration =
         IntUtils.a0(
            context, R.attr.motionDurationShort3, 150);
      linearInterpolator =
         IntUtils.b0(
            context, R.attr.motionEasingLinearInterpolator, rt.a);
      emphasizedInterpolator =
         IntUtils.b0(
            context, R.attr.motionEasingEmphasizedInterpolator, rt.d);
   }

   /**
    * Runs only when b.p is null; when it is set, o drives the animation from focus changes
    * instead.
    */
   @Override
   public void a() {
      if (b.p != null) {
         return;
      }
      animateIconVisibility(isClearIconShown());
   }

   // Content description of the end icon.
   @Override
   public int c() {
      return R.string.clear_text_end_icon_content_description;
   }

   // Drawable of the end icon.
   @Override
   public int d() {
      return R.drawable.mtrl_ic_cancel;
   }

   @Override
   public View.OnFocusChangeListener e() {
      return focusChangeListener;
   }

   @Override
   public View.OnClickListener f() {
      return clickListener;
   }

   @Override
   public View.OnFocusChangeListener g() {
      return focusChangeListener;
   }

   // Keeps the edit text and updates the end icon visibility.
   @Override
   public void l(EditText input) {
      // The icon's visibility is set at once here, without animation, and the stored edit text is
      // what isClearIconShown and r read later.
      this.editText = input;
      a.setEndIconVisible(isClearIconShown());
   }

   @Override
   public void o(boolean hasFocus) {
      // Mirror of a: reacts to focus only when b.p is set, so each state change is animated by
      // exactly one of the two paths.
      if (b.p == null) {
         return;
      }
      animateIconVisibility(hasFocus);
   }

   // Builds the show and hide animations of the end icon.
   @Override
   public void q() {
      // Show animation: scale grows from 80% to full size with emphasized easing over
      // mediumDuration while alpha rises from 0 to 1 linearly over shortDuration. Both run
      // together in animatorSet.
      ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1f);
      scaleAnimator.setInterpolator(emphasizedInterpolator);
      scaleAnimator.setDuration(mediumDuration);
      scaleAnimator.addUpdateListener(
         new AlphaScaleUpdater(this,1));

      ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
      alphaAnimator.setInterpolator(linearInterpolator);
      alphaAnimator.setDuration(shortDuration);
      alphaAnimator.addUpdateListener(
         new AlphaScaleUpdater(this,0)
      );

      animatorSet = new AnimatorSet();
      animatorSet.playTogether(scaleAnimator, alphaAnimator);
      animatorSet.addListener(new IconAnimatorListener(this,0));

      // Hide animation reuses the alpha updater of kind 0 with values reversed. q must run before
      // animateIconVisibility, because that method uses animatorSet and fadeOutAnimator without
      // null checks.
      fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
      fadeOutAnimator.setInterpolator(linearInterpolator);
      fadeOutAnimator.setDuration(shortDuration);
      fadeOutAnimator.addUpdateListener(
         new AlphaScaleUpdater(this,0));
      fadeOutAnimator.addListener(new IconAnimatorListener(this,1));
   }

   @Override
   public void r() {
      if (editText != null) {
         // Does nothing until l has attached an edit text; otherwise the task is queued on the
         // edit text's message queue instead of running at once.
         editText.post(new TaskRunnable3(this,13));
      }
   }

   public void animateIconVisibility(boolean visible) {
      // True when b.d() already matches the target state. The animation is then started and ended
      // at once, which jumps to its final frame with no visible transition.
      boolean wasVisible = b.d() == visible;
      // A show request while the show set is still running is ignored, so the set never restarts
      // mid-way.
      if (visible && !animatorSet.isRunning()) {
         fadeOutAnimator.cancel();
         animatorSet.start();
         if (wasVisible) {
            animatorSet.end();
         }
      } else if (!visible) {
         animatorSet.cancel();
         fadeOutAnimator.start();
         if (wasVisible) {
            fadeOutAnimator.end();
         }
      }
   }

   public boolean isClearIconShown() {
      // Example: an empty, focused field gives false; typing one character makes the length 1 and
      // the result true.
      return editText != null
         && (editText.hasFocus() || d.hasFocus())
         && editText.getText().length() > 0;
   }

}
