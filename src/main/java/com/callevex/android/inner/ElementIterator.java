/*
 * A read-only iterator class with three behaviours, chosen by the constructor through mode. Mode 0
 * drops the first count elements of a CountedIterable, lazily, on the first hasNext or next. Modes
 * 1 and 2 pair each element with a running zero-based index as an IndexedValue; mode 1 reads a
 * given iterator and mode 2 reads the iterable nested two holders deep. remove throws in every
 * mode.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

public final class ElementIterator implements Iterator, KMappedMarker {
   public final Iterator iterator;
   /**
    * In mode 0 this counts the elements still to skip; in modes 1 and 2 it is the next index to
    * hand out, starting at 0.
    */
   public int position;
   public final int mode;

   public ElementIterator(CountedIterable source) {
      this.mode = 0;
      this.iterator = source.iterable.iterator();
      this.position = source.count;
   }

   public ElementIterator(Iterator iterator) {
      this.mode = 1;
      Intrinsics.checkNotNullParameter(iterator, "iterator");
      this.iterator = iterator;
   }

   public ElementIterator(IterableHolder holder) {
      this.mode = 2;
      this.iterator = ((Iterable)((IterableHolder)holder.source).source).iterator();
   }

   @Override
   public final boolean hasNext() {
      switch (mode) {
         case 0: {
            // skip the leading elements still to be dropped
            while (this.position > 0 && this.iterator.hasNext()) {
               this.iterator.next();
               --this.position;
            }

            return this.iterator.hasNext();
         }
         case 1: {
            return this.iterator.hasNext();
         }
       default:
            return this.iterator.hasNext();
      }
   }

   @Override
   public final Object next() {
      int index;
      switch (mode) {
         case 0: {
            // Example: a count of 2 over a, b, c returns c from the first next, because a and b
            // are consumed here and position reaches 0.
            while (this.position > 0 && this.iterator.hasNext()) {
               this.iterator.next();
               --this.position;
            }

            return this.iterator.next();
         }
         case 1: {
            // Position turns negative only after the index wraps past Integer.MAX_VALUE; that case
            // goes to throwIndexOverflow before any element is read.
            index = this.position++;
            if (index < 0) {
               ListsKt.throwIndexOverflow();
            }

            return new IndexedValue(index, this.iterator.next());
         }
       default:
            index = this.position++;
            if (index < 0) {
               ListsKt.throwIndexOverflow();
            }

            return new IndexedValue(index, this.iterator.next());
      }
   }

   @Override
   public final void remove() {
      switch (mode) {
         case 0: {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         }
         case 1: {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         }
       default:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }
}
