/*
 * Adapts a ScaleCurve to SegmentFinder. Each boundary query is forwarded unchanged to a different
 * curve method, and the wrapped object is the only state.
 */
package com.callevex.android.inner;

import android.text.SegmentFinder;

public final class SegmentFinderAdapter extends SegmentFinder {
   public final ScaleCurve breakIterator;

   public SegmentFinderAdapter(ScaleCurve breakIterator) {
      super();
      this.breakIterator = breakIterator;
   }

   @Override
public int nextEndBoundary(int offset) {
      // Next end maps to fromLinear, next start to scaleUp, previous end to scaleDown and previous
      // start to toLinear.
      return this.breakIterator.fromLinear(offset);
   }

   @Override
public int nextStartBoundary(int offset) {
      return this.breakIterator.scaleUp(offset);
   }

   @Override
public int previousEndBoundary(int offset) {
      return this.breakIterator.scaleDown(offset);
   }

   @Override
public int previousStartBoundary(int offset) {
      return this.breakIterator.toLinear(offset);
   }
}
