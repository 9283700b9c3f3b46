/*
 * Holds mutable text-drawing settings. clone makes a field-by-field copy, then gives the copy its
 * own color and, when one is set, its own font; dashValues, the paints and the other references
 * stay shared with the original.
 */
package com.callevex.android.inner;

import com.jme3.math.ColorRGBA;

public final class TextStyle3 implements Cloneable {
   public ColorRGBA color;
   public float[] dashValues;
   public Bounds2 font;
   public Paint fillPaint;
   public int layer;
   public String name;
   public float opacity;
   public float scale;
   public Alignment4 strokePaint;
   public char symbol;
   public LineBreakMode shadow;

   public boolean visible;

   public final TextStyle3 clone() {
      try {
         TextStyle3 copy = (TextStyle3)super.clone();
         // The color is cloned without a null check, so cloning a style with no color throws
         // NullPointerException.
         copy.color = this.color.clone();
         Bounds2 font = this.font;
         if (font != null) {
            copy.font = font.clone();
         }

         return copy;
      } catch (CloneNotSupportedException e) {
         // This class implements Cloneable, so super.clone does not throw here and the branch is
         // not reached.
         throw new AssertionError();
      }
   }
}
