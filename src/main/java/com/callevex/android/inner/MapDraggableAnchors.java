/*
 * Maps anchor keys to numeric positions and finds the anchor nearest to a position, either in both
 * directions or only ahead or behind, plus the smallest position and the position of a given key.
 * Both nearest-anchor searches scan every entry once in the map's iteration order and replace the
 * current best only on a strictly smaller distance, so ties go to the earlier entry. Empty maps
 * yield null for anchors and NaN for positions.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.Map;

public final class MapDraggableAnchors {
   public final Map anchors;

   public MapDraggableAnchors(Map anchors) {
      this.anchors = anchors;
   }

   public final Object closestAnchor(float position) {
      Iterator iterator = this.anchors.entrySet().iterator();
      Object closest;
      if (!iterator.hasNext()) {
         closest = null;
      } else {
         closest = iterator.next();
         if (iterator.hasNext()) {
            // Example: with A at 0 and B at 100, position 40 gives distances 40 and 60 and returns
            // A; position 50 gives a tie and returns whichever entry comes first.
            float closestDistance = Math.abs(position - ((Number)((Map.Entry)closest).getValue()).floatValue());

            do {
               Object candidate = iterator.next();
               float distance = Math.abs(position - ((Number)((Map.Entry)candidate).getValue()).floatValue());
               if (Float.compare(closestDistance, distance) > 0) {
                  closest = candidate;
                  closestDistance = distance;
               }
            } while(iterator.hasNext());
         }
      }

      Map.Entry entry = (Map.Entry)closest;
      if (entry != null) {
         return entry.getKey();
      }

      return null;
   }

   /**
    * forward counts only anchors at or after the position, backward only those at or before it;
    * anchors on the other side get an infinite distance.
    */
   public final Object closestAnchorDirectional(float position, boolean forward) {
      Iterator iterator = this.anchors.entrySet().iterator();
      Object closest;
      if (!iterator.hasNext()) {
         closest = null;
      } else {
         closest = iterator.next();
         if (iterator.hasNext()) {
            float anchorValue = ((Number)((Map.Entry)closest).getValue()).floatValue();
            float closestDistance;
            if (forward) {
               closestDistance = anchorValue - position;
            } else {
               closestDistance = position - anchorValue;
            }

            // anchors lying in the opposite direction never win
            if (closestDistance < 0.0F) {
               closestDistance = Float.POSITIVE_INFINITY;
            }

            do {
               Object candidate = iterator.next();
               float candidateValue = ((Number)((Map.Entry)candidate).getValue()).floatValue();
               float distance;
               if (forward) {
                  distance = candidateValue - position;
               } else {
                  distance = position - candidateValue;
               }

               if (distance < 0.0F) {
                  distance = Float.POSITIVE_INFINITY;
               }

               // Example: anchors A at 0, B at 100 and C at 200 with position 120: forward gives
               // infinity, infinity, 80 and returns C; backward gives 120, 20, infinity and
               // returns B. When every distance is infinite no compare is greater, so the first
               // entry is returned.
               if (Float.compare(closestDistance, distance) > 0) {
                  closest = candidate;
                  closestDistance = distance;
               }
            } while(iterator.hasNext());
         }
      }

      Map.Entry entry = (Map.Entry)closest;
      if (entry != null) {
         return entry.getKey();
      }

      return null;
   }

   public final float getMinPosition() {
      // Values are read as Number, so any numeric type works; an empty map gives NaN instead of
      // throwing.
      Iterable positions = (Iterable)this.anchors.values();
      Intrinsics.checkNotNullParameter(positions, "<this>");
      Iterator iterator = positions.iterator();
      Float minimum;
      if (!iterator.hasNext()) {
         minimum = null;
      } else {
         float current;
         for(current = ((Number)iterator.next()).floatValue(); iterator.hasNext(); current = Math.min(current, ((Number)iterator.next()).floatValue())) {
         }

         minimum = current;
      }

      float result;
      if (minimum != null) {
         result = minimum;
      } else {
         result = Float.NaN;
      }

      return result;
   }

   public final float getPositionOf(Object anchor) {
      // This lookup casts the stored value to Float, so it needs Float values; an absent key, or
      // one mapped to null, gives NaN.
      Float stored = (Float)this.anchors.get(anchor);
      float result;
      if (stored != null) {
         result = stored;
      } else {
         result = Float.NaN;
      }

      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean sameType = other instanceof MapDraggableAnchors;
         boolean same = false;
         if (!sameType) {
            return false;
         } else {
            Map otherAnchors = ((MapDraggableAnchors)other).anchors;
            sameType = same;
            // Equal whenever the two maps hold equal entries, whatever their map classes.
            if (Intrinsics.areEqual(this.anchors, otherAnchors)) {
               sameType = true;
            }

            return sameType;
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.anchors.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("MapDraggableAnchors(");
      builder.append(this.anchors);
      builder.append(")");
      return builder.toString();
   }
}
