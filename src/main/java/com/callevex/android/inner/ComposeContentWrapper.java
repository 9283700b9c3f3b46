/*
 * Captures the arguments of a single ProgressIndicator.show call and replays them whenever this
 * two-argument function is invoked with a composer. The fields are fixed at construction, so every
 * invocation passes the same values, and only the composer and the recomputed change flags come
 * from the call.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class ComposeContentWrapper extends Lambda implements TwoArgInvoker {
   public final UiModifier content;
   public final long density;
   public final float layoutDirection;
   public final long fontScale;
   public final int fontWeightAdjustment;
   public final int changed;
   public final int defaults;

   public ComposeContentWrapper(UiModifier content, long density, float layoutDirection, long fontScale, int fontWeightAdjustment, int changed, int defaults) {
      super(2);
      this.content = content;
      this.density = density;
      this.layoutDirection = layoutDirection;
      this.fontScale = fontScale;
      this.fontWeightAdjustment = fontWeightAdjustment;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * The second argument is ignored. changed has its lowest bit forced on before
    * updateChangedFlags, defaults is passed through as stored, and the call always yields Unit.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      UiComposer composer = (UiComposer)p1;
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      ProgressIndicator.show(this.content, this.density, this.layoutDirection, this.fontScale, this.fontWeightAdjustment, composer, changedFlags, this.defaults);
      return Unit.INSTANCE;
   }
}
