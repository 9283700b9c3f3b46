/*
 * Collects composable lambdas in a list and draws them in insertion order, all with the same
 * scope. addContent wraps a SlotContent built from a label provider, an enabled flag,
 * Modifier.Companion and a click callback, then appends it; drawContent invokes every stored entry
 * and registers a RestartAction built from this list.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
public final class ComposableSlotList {
   public final ListData entries = new ListData();

   public static void addContent(ComposableSlotList slotList, TextActionLabelProvider labelProvider,
                                 boolean enabled, Function0 onClick) {
      ModifierCompanion modifier = Modifier.Companion;
      ListData entries = slotList.entries;
      SlotContent content = new SlotContent(labelProvider, enabled, modifier, onClick);
      entries.add(ComposableLambdaKt.composableLambdaInstance(262103052, true, content));
   }

   public final void drawContent(SlotScope scope, Composer composer, int changed) {
      ComposerImpl composerImpl = (ComposerImpl)composer;
      composerImpl.U(1320309496);
      // Combines 4 or 2 from the scope check and 32 or 16 from the check on this list with the
      // caller's changed bits. Example: both checks false and changed 0 give 2 | 16 = 18.
      int dirty = (composerImpl.f(scope) ? 4 : 2) | changed | (composerImpl.f(this) ? 32 : 16);

      // With a mask of 18, (18 & 0x13) equals 18, so when z() also returns true only N() runs and
      // no entry is invoked.
      if ((dirty & 0x13) == 18 && composerImpl.z()) {
         composerImpl.N();
      } else {
         ListData entries = this.entries;
         int size = entries.size();

         // Each entry receives only the mask bits at values 2, 4 and 8 (dirty & 14), not the bits
         // from the check on this list.
         for(int index = 0; index < size; ++index) {
            ((Function3)entries.get(index)).invoke(scope, composerImpl, dirty & 14);
         }
      }

      RecomposeScope recomposeScope = composerImpl.s();
      if (recomposeScope != null) {
         // The restart action keeps the caller's original changed value, not the computed mask.
         recomposeScope.d = new RestartAction(this, scope, changed, 6);
      }
   }
}
