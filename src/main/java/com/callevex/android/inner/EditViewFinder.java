/*
 * Lazily looks up one view in the controller's activity; the kind value picks which id invoke
 * passes to findViewById.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import android.widget.EditText;

import com.brinotia.pieces.R;

public final class EditViewFinder implements Function0 {
   public final int kind;
   public final TalkInputBarController holder;

   public EditViewFinder(TalkInputBarController controller, int kind) {
      this.kind = kind;
      this.holder = controller;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 to 4 map to fixed ids, and any other value falls to pre_content_container. The
      // lookup repeats on every call and yields null if the id is not in the current layout.
      switch (this.kind) {
         case 0:
            return (EditText) this.holder.activity.findViewById(R.id.edit_input_et);
         case 1:
            return this.holder.activity.findViewById(R.id.edit_position_iv);
         case 2:
            return this.holder.activity.findViewById(R.id.edit_layout);
         case 3:
            return this.holder.activity.findViewById(R.id.flat_bar_parent_container);
         case 4:
            return this.holder.activity.findViewById(R.id.empty_flat_bar_zone_view);
         default:
            return this.holder.activity.findViewById(R.id.pre_content_container);
      }
   }
}
