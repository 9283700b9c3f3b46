/*
 * Holds sixteen immutable colour values as longs and compares instances by value. equals checks
 * the slots in index order through Color2.isSameColor and stops at the first mismatch. hashCode
 * folds all sixteen values into one int, using a multiplier of 31 at each step.
 */
package com.callevex.android.inner;

public final class ColorPalette {
   /**
    * Slots color0 to color15 are final and set once in the constructor; equals and hashCode both
    * read every slot, so a new slot must be added to both.
    */
   public final long color0;
   public final long color1;
   public final long color2;
   public final long color3;
   public final long color4;
   public final long color5;
   public final long color6;
   public final long color7;
   public final long color8;
   public final long color9;
   public final long color10;
   public final long color11;
   public final long color12;
   public final long color13;
   public final long color14;
   public final long color15;

   public ColorPalette(long color0, long color1, long color2, long color3, long color4, long color5, long color6, long color7, long color8, long color9, long color10, long color11, long color12, long color13, long color14, long color15) {
      this.color0 = color0;
      this.color1 = color1;
      this.color2 = color2;
      this.color3 = color3;
      this.color4 = color4;
      this.color5 = color5;
      this.color6 = color6;
      this.color7 = color7;
      this.color8 = color8;
      this.color9 = color9;
      this.color10 = color10;
      this.color11 = color11;
      this.color12 = color12;
      this.color13 = color13;
      this.color14 = color14;
      this.color15 = color15;
   }

   /**
    * The same reference returns true, and a null or non-ColorPalette argument returns false.
    * Otherwise the result is true only if all sixteen slot pairs pass Color2.isSameColor.
    */
   public boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else if(obj != null && obj instanceof ColorPalette) {
         ColorPalette other = (ColorPalette)obj;
         if(!Color2.isSameColor(this.color0, other.color0)) {
            return false;
         } else if(!Color2.isSameColor(this.color1, other.color1)) {
            return false;
         } else if(!Color2.isSameColor(this.color2, other.color2)) {
            return false;
         } else if(!Color2.isSameColor(this.color3, other.color3)) {
            return false;
         } else if(!Color2.isSameColor(this.color4, other.color4)) {
            return false;
         } else if(!Color2.isSameColor(this.color5, other.color5)) {
            return false;
         } else if(!Color2.isSameColor(this.color6, other.color6)) {
            return false;
         } else if(!Color2.isSameColor(this.color7, other.color7)) {
            return false;
         } else if(!Color2.isSameColor(this.color8, other.color8)) {
            return false;
         } else if(!Color2.isSameColor(this.color9, other.color9)) {
            return false;
         } else if(!Color2.isSameColor(this.color10, other.color10)) {
            return false;
         } else if(!Color2.isSameColor(this.color11, other.color11)) {
            return false;
         } else if(!Color2.isSameColor(this.color12, other.color12)) {
            return false;
         } else if(!Color2.isSameColor(this.color13, other.color13)) {
            return false;
         } else if(!Color2.isSameColor(this.color14, other.color14)) {
            return false;
         } else if(!Color2.isSameColor(this.color15, other.color15)) {
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      Namespace companion = Color2.Companion;
      // Read the nesting from the inside out. Long.hashCode(color0) times 31 seeds the chain, then
      // each MiscUtil.hashLong call takes the running hash, the multiplier 31 and the next slot,
      // from color1 up to color14.
      int hash = MiscUtil.hashLong(MiscUtil.hashLong(MiscUtil.hashLong(MiscUtil.hashLong(MiscUtil.hashLong(MiscUtil.hashLong(MiscUtil.hashLong(
            MiscUtil.hashLong(MiscUtil.hashLong(MiscUtil.hashLong(MiscUtil.hashLong(MiscUtil.hashLong(MiscUtil.hashLong(MiscUtil.hashLong(
            Long.hashCode(this.color0) * 31, 31, this.color1), 31, this.color2), 31, this.color3), 31, this.color4), 31, this.color5),
            31, this.color6), 31, this.color7), 31, this.color8), 31, this.color9), 31, this.color10), 31, this.color11),
            31, this.color12), 31, this.color13), 31, this.color14);
      // The chain ends with a plain addition, so color15 adds its Long.hashCode directly, with no
      // multiplier after it.
      return Long.hashCode(this.color15) + hash;
   }
}
