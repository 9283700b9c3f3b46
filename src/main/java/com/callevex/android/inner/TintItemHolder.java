/*
 * Applies a view's tint to each drawable it receives, using the color that matches the view's
 * current drawable state.
 */
package com.callevex.android.inner;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class TintItemHolder extends CollectionItemAction {
   public final TintableView holder;

   public TintItemHolder(TintableView holder) {
      super();
      this.holder = holder;
   }

   @Override
   public final void receive(Drawable drawable) {
      TintableView view = this.holder;
      ColorStateList tintList = view.tintList;
      // Without a tint list the drawable is left as it is. Otherwise the list's default color is
      // used when no entry matches the state.
      if (tintList != null) {
         drawable.setTint(tintList.getColorForState(view.drawableState, tintList.getDefaultColor()));
      }

   }
}
