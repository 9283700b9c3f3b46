/*
 * Classifier for a type parameter exposing its index, owner, variance, upper bounds, and reified
 * and nullable flags.
 */
package com.callevex.android.inner;

import java.util.List;

public interface TypeParameter extends Classifier {
   int getIndex();

   TypeParameter getOwner();

   TypePosition getVariance();

   List getUpperBounds();

   UpperBoundType getUpperBoundType();

   boolean isReified();

   boolean isNullable();
}
