/*
 * Declares float values: max value, scale, and a layout-direction-dependent offset and weight.
 */
package com.callevex.android.inner;
import androidx.compose.ui.unit.LayoutDirection;

public interface ValueProvider2 {
   float getMaxValue();

   float getOffset(LayoutDirection direction);

   float getWeight(LayoutDirection direction);

   float getScale();
}
