/*
 * Maps a double through the owner's transfer functions and range: mode 0 applies oetf and then
 * scales the result with min and max, while any other mode scales first and then applies eotf.
 */
package com.callevex.android.inner;

public final class ScaledDoubleFunction implements DoubleMapper {
   public final int mode;
   public final ScaleHolder owner;

   public ScaledDoubleFunction(ScaleHolder owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final double map(double value) {
      double result;
      switch (this.mode) {
         case 0:
            result = MathUtils.scale(this.owner.oetf.map(value), this.owner.min, this.owner.max);
            break;
         default:
            result = this.owner.eotf.map(MathUtils.scale(value, this.owner.min, this.owner.max));
      }

      return result;
   }
}
