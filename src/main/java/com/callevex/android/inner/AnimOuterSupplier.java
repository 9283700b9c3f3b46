/*
 * Wraps one of two AnimOuterFragment refresh calls as a no-argument function to be run later; the
 * selector fixed at construction picks the call, and invoke returns that call's result.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.fragment.anim.AnimOuterFragment;

public final class AnimOuterSupplier implements Function0 {
   public final int selector;
   public final AnimOuterFragment fragment;

   public AnimOuterSupplier(AnimOuterFragment fragment, int selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.selector) {
         case 0:
            return AnimOuterFragment.access$refreshAnimAdapter(this.fragment);
         // Any selector other than 0, not only 1, refreshes all adapters.
         default:
            return AnimOuterFragment.access$refreshAllAdapters(this.fragment);
      }
   }
}
