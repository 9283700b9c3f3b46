/*
 * Holds a RecyclerView layout anchor: an adapter position plus a pixel coordinate, measured
 * through orientationHelper from the start edge, or from the end edge when layoutFromEnd is set.
 * orientationHelper must be assigned before any assign method is called, since each one reads it.
 * reset marks the anchor unset with position -1 and coordinate Integer.MIN_VALUE, and the
 * constructor calls it so new instances begin that way.
 */
package com.callevex.android.inner;

import androidx.recyclerview.widget.OrientationHelper;
import android.view.View;

public final class AnchorInfo {
   public OrientationHelper orientationHelper;
   public boolean layoutFromEnd;
   public boolean valid;
   public int position;
   public int coordinate;

   public AnchorInfo() {
      this.reset();
   }

   public final void assignCoordinateFromPadding() {
      this.coordinate = this.layoutFromEnd ? this.orientationHelper.getEndAfterPadding() : this.orientationHelper.getStartAfterPadding();
   }

   public final void reset() {
      this.position = -1;
      this.coordinate = Integer.MIN_VALUE;
      this.layoutFromEnd = false;
      this.valid = false;
   }

   public final void assignFromView(View view, int position) {
      if (this.layoutFromEnd) {
         int decoratedEnd = this.orientationHelper.getDecoratedEnd(view);
         // The total space change is added to the end edge; for example, decoratedEnd 900 with
         // space grown by 100 gives coordinate 1000.
         this.coordinate = decoratedEnd + this.orientationHelper.getTotalSpaceChange();
      } else {
         this.coordinate = this.orientationHelper.getDecoratedStart(view);
      }

      this.position = position;
   }

   /**
    * When the space shrank (a negative change), the anchor is computed so the view keeps its
    * visible margin instead of taking its raw edge.
    */
   public final void assignFromViewAndKeepVisibleRect(View view, int position) {
      int spaceChange = this.orientationHelper.getTotalSpaceChange();
      if (spaceChange >= 0) {
         this.assignFromView(view, position);
      } else {
         this.position = position;
         if (this.layoutFromEnd) {
            // Example: endAfterPadding 1000, spaceChange -200 and decoratedEnd 1100 give
            // previousEndMargin 100 and coordinate 900.
            int previousEndMargin = this.orientationHelper.getEndAfterPadding() - spaceChange - this.orientationHelper.getDecoratedEnd(view);
            this.coordinate = this.orientationHelper.getEndAfterPadding() - previousEndMargin;
            if (previousEndMargin > 0) {
               int estimatedChildStart = this.coordinate - this.orientationHelper.getDecoratedMeasurement(view);
               int layoutStart = this.orientationHelper.getStartAfterPadding();
               int startMargin = estimatedChildStart - (layoutStart + Math.min(this.orientationHelper.getDecoratedStart(view) - layoutStart, 0));
               if (startMargin < 0) {
                  // If the child would start before the padded start, the coordinate moves toward
                  // the end by the overlap, capped at previousEndMargin.
                  this.coordinate = this.coordinate + Math.min(previousEndMargin, -startMargin);
               }
            }
         } else {
            int childStart = this.orientationHelper.getDecoratedStart(view);
            int previousStartMargin = childStart - this.orientationHelper.getStartAfterPadding();
            this.coordinate = childStart;
            if (previousStartMargin > 0) {
               int estimatedChildEnd = childStart + this.orientationHelper.getDecoratedMeasurement(view);
               int previousEndMargin = this.orientationHelper.getEndAfterPadding() - spaceChange - this.orientationHelper.getDecoratedEnd(view);
               int endMargin = this.orientationHelper.getEndAfterPadding() - Math.min(0, previousEndMargin) - estimatedChildEnd;
               if (endMargin < 0) {
                  // Mirror rule for start anchoring: if the child would run past the end, the
                  // coordinate is pulled back by the overrun, capped at previousStartMargin.
                  this.coordinate = this.coordinate - Math.min(previousStartMargin, -endMargin);
               }
            }
         }

      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AnchorInfo{mPosition=");
      builder.append(this.position);
      builder.append(", mCoordinate=");
      builder.append(this.coordinate);
      builder.append(", mLayoutFromEnd=");
      builder.append(this.layoutFromEnd);
      builder.append(", mValid=");
      builder.append(this.valid);
      builder.append('}');
      return builder.toString();
   }
}
