/*
 * Wraps a Compose content call as a two-argument function that takes a Composer and an Integer.
 * Each invoke forwards the four captured values to OffsetUtils.ActionButton along with a freshly
 * computed changed mask.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
public final class LaunchAction implements Function2 {
   public final int mode;
   public final String name;
   public final long delayMillis;
   public final BooleanProvider source;

   public LaunchAction(int mode, String name, long delayMillis, BooleanProvider source, int flags) {
      this.mode = mode;
      this.name = name;
      this.delayMillis = delayMillis;
      this.source = source;
   }

   public final Object invoke(Object param1, Object param2) {
      Composer composer = (Composer)param1;
      ((Integer)param2).intValue();
      // The mask is always rebuilt from the constant 1, not from the unboxed second argument.
      int changed = ChangedFlags.updateChangedFlags(1);
      OffsetUtils.ActionButton(this.mode, this.name, this.delayMillis, this.source, composer, changed);
      return Unit.INSTANCE;
   }
}
