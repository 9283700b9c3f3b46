/*
 * Draws a circle for the cursor handle at the given offset. The color comes from
 * styleProvider.pickColor(isRtl, true), and the radius is half the cursor width converted to
 * pixels.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
public final class TextLayoutRenderer extends ComposableLambdaBase implements Function2 {
   public final StateColors styleProvider;
   public final boolean isRtl;

   public TextLayoutRenderer(StateColors stateColors, boolean isRtl) {
      // Declares this lambda as taking two arguments.
      super(2);
      this.styleProvider = stateColors;
      this.isRtl = isRtl;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      DrawScope drawScope = (DrawScope)p1;
      long offset = ((Offset)p2).packedValue;
      CursorDefaults defaults = CursorDefaults.INSTANCE;
      long cursorColor = this.styleProvider.pickColor(this.isRtl, true);
      float cursorWidth = drawScope.toPx(CursorDefaults.CURSOR_WIDTH) / 2.0F;
      DrawScope.drawCircle(drawScope, cursorColor, cursorWidth, offset, null, 120);
      return Unit.INSTANCE;
   }
}
