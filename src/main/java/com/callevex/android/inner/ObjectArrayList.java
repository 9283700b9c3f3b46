/*
 * Growable list stored in a plain Object array, where only the first size slots are live.
 * Insertions grow the array through ensureCapacity and shift the tail right; removals shift it
 * left and null the freed slots so dropped elements are not retained. Index arguments are not
 * checked against size, so callers keep inserts within 0 to size and removals within 0 to size -
 * 1.
 */
package com.callevex.android.inner;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.RandomAccess;

public final class ObjectArrayList implements RandomAccess {
   public ObjectListView2 listView;
   public Object[] elements;
   public int size;

   /**
    * The given array itself becomes the storage and its length the first capacity; size starts at
    * 0 whatever the array holds.
    */
   public ObjectArrayList(Object[] elements) {
      this.elements = elements;
      this.size = 0;
   }

   public final void add(int index, Object element) {
      this.ensureCapacity(this.size + 1);
      Object[] array = this.elements;
      int size = this.size;
      if (index != size) {
         // copyInto here takes the target offset, source start, source end, source array and
         // target array. This call moves [index, size) one slot right: for size 3 and index 1,
         // elements 1 and 2 move to 2 and 3.
         ArraysKt.copyInto(index + 1, index, size, array, array);
      }

      array[index] = element;
      ++this.size;
   }

   public final void add(Object element) {
      this.ensureCapacity(this.size + 1);
      Object[] array = this.elements;
      int size = this.size;
      array[size] = element;
      this.size = size + 1;
   }

   public final void addAll(int index, ObjectArrayList other) {
      if (other.isEmpty()) {
         return;
      }

      this.ensureCapacity(this.size + other.size);
      Object[] array = this.elements;
      int size = this.size;
      if (index != size) {
         // The tail moves right by other.size before the block is copied in: with size 4, index 1
         // and two new items, slots 1 to 3 move to 3 to 5.
         ArraysKt.copyInto(other.size + index, index, size, array, array);
      }

      Object[] source = other.elements;
      ArraysKt.copyInto(index, 0, other.size, source, array);
      this.size += other.size;
   }

   /**
    * Fills the gap with list.get at each position, which suits random-access lists; an empty list
    * is a no-op.
    */
   public final void addAll(int index, List list) {
      if (list.isEmpty()) {
         return;
      }

      int size = this.size;
      this.ensureCapacity(list.size() + size);
      Object[] array = this.elements;
      if (index != this.size) {
         ArraysKt.copyInto(list.size() + index, index, this.size, array, array);
      }

      int count = list.size();

      for(int offset = 0; offset < count; ++offset) {
         array[index + offset] = list.get(offset);
      }

      int current = this.size;
      this.size = list.size() + current;
   }

   /**
    * Returns false and changes nothing for an empty collection, and true otherwise. Elements go in
    * iteration order while size grows by collection.size(), so iteration must yield exactly that
    * many.
    */
   public final boolean addAll(int index, Collection collection) {
      boolean empty = collection.isEmpty();
      int offset = 0;
      if (empty) {
         return false;
      }

      int size = this.size;
      this.ensureCapacity(collection.size() + size);
      Object[] array = this.elements;
      if (index != this.size) {
         ArraysKt.copyInto(collection.size() + index, index, this.size, array, array);
      }

      for (Object element : collection) {
         int next = offset + 1;
         // offset turns negative only if the count passes Integer.MAX_VALUE, which throws an index
         // overflow error.
         if (offset < 0) {
            IndexChecks.throwIndexOverflow();
            throw null;
         }

         array[offset + index] = element;
         offset = next;
      }

      int current = this.size;
      this.size = collection.size() + current;
      return true;
   }

   public final List asList() {
      ObjectListView2 view = this.listView;
      if (view == null) {
         view = new ObjectListView2(this);
         this.listView = view;
      }

      return view;
   }

   public final void clear() {
      Object[] array = this.elements;
      // Nulls each live slot from the top down; the array keeps its capacity.
      for (int i = this.size - 1; -1 < i; i--) {
         array[i] = null;
      }

      this.size = 0;
   }

   public final boolean contains(Object element) {
      int last = this.size - 1;
      if (last >= 0) {
         // Null-safe equality lets a null element be found; the loop stops at the first match or
         // after the last live slot.
         for (int i = 0; !Intrinsics.areEqual(this.elements[i], element); i++) {
            if (i == last) {
               return false;
            }
         }

         return true;
      }

      return false;
   }

   public final void ensureCapacity(int capacity) {
      Object[] array = this.elements;
      if (array.length < capacity) {
         // Grows to the larger of the request and double the length: length 8 needing 9 becomes
         // 16, needing 20 becomes 20.
         Object[] grown = Arrays.copyOf(array, Math.max(capacity, array.length * 2));
         Intrinsics.checkNotNullExpressionValue(grown, "copyOf(this, newSize)");
         this.elements = grown;
      }
   }

   /**
    * First index with an equal element under null-safe equality, or -1 when none matches or the
    * list is empty.
    */
   public final int indexOf(Object element) {
      int size = this.size;
      if (size > 0) {
         Object[] array = this.elements;
         int i = 0;

         do {
            if (Intrinsics.areEqual(element, array[i])) {
               return i;
            }
         } while (++i < size);
      }

      return -1;
   }

   public final boolean isEmpty() {
      return this.size == 0;
   }

   public final boolean isNotEmpty() {
      return this.size != 0;
   }

   public final boolean remove(Object element) {
      int index = this.indexOf(element);
      if (index >= 0) {
         this.removeAt(index);
         return true;
      }

      return false;
   }

   public final Object removeAt(int index) {
      Object[] array = this.elements;
      Object removed = array[index];
      int size = this.size;
      if (index != size - 1) {
         ArraysKt.copyInto(index, index + 1, size, array, array);
      }

      // The freed last slot is nulled: for size 4 and index 1, elements 2 and 3 move to 1 and 2
      // and slot 3 is cleared.
      array[--this.size] = null;
      return removed;
   }

   /**
    * Removes the half-open range [start, end); an empty or reversed range does nothing. For size
    * 6, start 1 and end 3, slots 3 to 5 move to 1 to 3, size becomes 4, and slots 4 and 5 are
    * nulled.
    */
   public final void removeRange(int start, int end) {
      if (end > start) {
         int size = this.size;
         if (end < size) {
            Object[] array = this.elements;
            ArraysKt.copyInto(start, end, size, array, array);
         }

         int current = this.size;
         int newSize = current - (end - start);
         int last = current - 1;
         if (newSize <= last) {
            int i = newSize;
            while(true) {
               this.elements[i] = null;
               if (i == last) {
                  break;
               }

               ++i;
            }
         }

         this.size = newSize;
      }
   }

   public final void sort(Comparator comparator) {
      // Sorts only the live prefix, so the slots past size never reach the comparator.
      Arrays.sort(this.elements, 0, this.size, comparator);
   }
}
