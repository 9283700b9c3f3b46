/*
 * Declares queries over anchor positions: the positions, emptiness, bounds and validity checks,
 * and extremes.
 */
package com.callevex.android.inner;

public interface DraggableAnchorSet {
   Keyframe getPositions();

   boolean isEmpty();

   boolean isPositionOutOfBounds(float position);

   boolean isPositionValid(float position);

   float getMinPosition();

   float getMaxPosition();
}
