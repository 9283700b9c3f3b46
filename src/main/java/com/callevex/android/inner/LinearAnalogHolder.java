/*
 * Wraps a map from string keys to Float arrays and reads its top, left and scale entries against a
 * given width and height. A shared logger and companion object are created once, when the class
 * loads.
 */
package com.callevex.android.inner;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LinearAnalogHolder {
   public static final LinearAnalogHolderCompanion Companion = new LinearAnalogHolderCompanion();
   public static final Logger LOG = LoggerFactory.getLogger(LinearAnalogHolder.class);
   public final Map linearAnalogMap;


   public LinearAnalogHolder(Map linearAnalogMap) {
      this.linearAnalogMap = linearAnalogMap;
   }

   public final void applyBounds(float width, float height) {
      float shortSide;
      // The smaller of width and height is taken only when height is positive.
      if(height > 0.0F) {
         shortSide = Math.min(width, height);
      }

      Map map = this.linearAnalogMap;
      // Each cast throws ClassCastException if the stored value is not a Float array; a missing
      // key yields null.
      Float[] top = (Float[])map.get("top");
      Float[] left = (Float[])map.get("left");
      Float[] scale = (Float[])map.get("scale");
   }
}
