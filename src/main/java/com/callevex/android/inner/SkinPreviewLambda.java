/*
 * Compose content lambda whose behavior depends on kind. Kind 0 draws the holder's selected skin.
 * Any other kind wraps a new kind-0 instance for the same holder in a composable lambda and
 * invokes it as content.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import com.alnedex.android.direct.service.bean.SkinBaseInfoElementFromApi;

public final class SkinPreviewLambda implements TwoArgInvoker {
   public final SkinItemViewHolder state;
   public final int kind;

   public SkinPreviewLambda(SkinItemViewHolder skinItemViewHolder, int i) {
      this.kind = i;
      this.state = skinItemViewHolder;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer) obj;
            SkippableComposer skippable;
            // Skips only when the low two bits of the flags argument equal 2 and the composer
            // reports skipping. For example, flags 6 have low bits 2, and flags 7 have low bits 3.
            if ((((Number) obj2).intValue() & 3) == 2 && (skippable = (SkippableComposer) composer).isSkipping()) {
               skippable.skipToGroupEnd();
            } else {
               SkinItemViewHolder holder = this.state;
               Object value = holder.selectedSkin.getValue();
               // Nothing is drawn while no skin is selected.
               if (value != null) {
                  holder.renderSkin((SkinBaseInfoElementFromApi) value, composer, 0);
               }
            }

            return Unit.INSTANCE;
         }
         default: {
            Composer composer2 = (Composer) obj;
            SkippableComposer skippable2;
            if ((((Number) obj2).intValue() & 3) == 2 && (skippable2 = (SkippableComposer) composer2).isSkipping()) {
               skippable2.skipToGroupEnd();
            } else {
               ViewExtensions.invokeContent(ViewExtensions.composableLambda(-1473733210, new SkinPreviewLambda(this.state, 0), composer2), composer2, 6);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
