/*
 * Returns the same shared iterator constant, CharClassifier.EMPTY_ITERATOR, on every call to
 * iterator().
 */
package com.callevex.android.inner;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
   @Override
public final Iterator iterator() {
      return CharClassifier.EMPTY_ITERATOR;
   }
}
