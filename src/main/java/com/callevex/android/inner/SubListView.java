/*
 * Presents a range of a backing list as a List, offsetting every index by fromIndex and forwarding
 * reads and writes to the backing list. toIndex moves with each add or remove made through this
 * view, which keeps size right. Changes made directly on the backing list do not update it. Nested
 * subList calls wrap this view, so their edits also adjust this view's toIndex.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

// Writable view of the range [fromIndex, toIndex) of the backing list.
public final class SubListView implements List<Object>, MutableListMarker {
   public final List<?> backing;
   public final int fromIndex;
   public int toIndex;

   public SubListView(List<?> backing, int fromIndex, int toIndex) {
      super();
      this.backing = backing;
      this.fromIndex = fromIndex;
      this.toIndex = toIndex;
   }

   @Override
   public final Object get(int index) {
      // checkElementIndex validates the index against this view's size before the offset is added.
      ListRangeChecks.checkElementIndex(index, this);
      return ((List)this.backing).get(this.fromIndex + index);
   }

   @Override
   public final int indexOf(Object element) {
      // Returns a position relative to the view: with fromIndex 2 and a match at backing index 5,
      // the result is 3.
      int var3 = this.toIndex;
      int indexOf = this.fromIndex;
      int i = indexOf;

      while (i < var3) {
         if (Intrinsics.areEqual(((List)this.backing).get(i), element)) {
            return i - indexOf;
         }

         i++;
      }

      return -1;
   }

   @Override
   public final int size() {
      return this.toIndex - this.fromIndex;
   }

   /**
    * The result reflects only whether elements was non-empty, not what the backing list reported.
    */
   @Override
   public final boolean addAll(int index, Collection<?> elements) {
      ((List)this.backing).addAll(index + this.fromIndex, elements);
      this.toIndex += elements.size();
      return elements.size() > 0;
   }

   @Override
   public final boolean removeAll(Collection<?> elements) {
      // Each entry of elements removes every matching item. The result tells whether toIndex
      // moved.
      int modCount = this.toIndex;
      Iterator var2 = elements.iterator();

      while (var2.hasNext()) {
         Object element = var2.next();
         while (this.remove(element)) {
         }
      }

      return modCount != this.toIndex;
   }

   /**
    * Each element costs a linear scan of the range.
    */
   @Override
   public final boolean containsAll(Collection<?> elements) {
      Iterator var2 = elements.iterator();

      while (var2.hasNext()) {
         Object element = var2.next();
         if (!this.contains(element)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Walks from the end so a removal never shifts an index still to be visited. For example, in
    * the range 2 to 5, removing index 4 leaves 2 and 3 in place.
    */
   @Override
   public final boolean retainAll(Collection<?> elements) {
      int previousToIndex = this.toIndex;

      for (int iter = this.toIndex - 1; iter >= this.fromIndex; iter--) {
         Object en = ((List)this.backing).get(iter);
         if (!elements.contains(en)) {
            ((List)this.backing).remove(iter);
            this.toIndex--;
         }
      }

      return previousToIndex != this.toIndex;
   }

   @Override
   public final void add(int index, Object element) {
      ((List)this.backing).add(index + this.fromIndex, element);
      this.toIndex++;
   }

   /**
    * Inserts at the old toIndex, before any backing elements that follow the range, and then
    * widens the range by one.
    */
   @Override
   public final boolean add(Object element) {
      ((List)this.backing).add(this.toIndex++, element);
      return true;
   }

   @Override
   public final boolean addAll(Collection<?> elements) {
      ((List)this.backing).addAll(this.toIndex, elements);
      this.toIndex += elements.size();
      return elements.size() > 0;
   }

   @Override
   public final boolean contains(Object element) {
      int var3 = this.toIndex;

      for (int i = this.fromIndex; i < var3; i++) {
         if (Intrinsics.areEqual(((List)this.backing).get(i), element)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Iterators start at view index 0 and run through SubListIterator.
    */
   @Override
   public final Iterator<Object> iterator() {
      return new SubListIterator(0, this);
   }

   @Override
   public final ListIterator<Object> listIterator() {
      return new SubListIterator(0, this);
   }

   @Override
   public final ListIterator<Object> listIterator(int index) {
      return new SubListIterator(index, this);
   }

   /**
    * Scans backwards, so the first hit is the last occurrence, and the result is relative to
    * fromIndex.
    */
   @Override
   public final int lastIndexOf(Object element) {
      int iter = this.toIndex - 1;

      while (iter >= this.fromIndex) {
         if (Intrinsics.areEqual(((List)this.backing).get(iter), element)) {
            return iter - this.fromIndex;
         }

         iter--;
      }

      return -1;
   }

   @Override
   public final Object set(int index, Object element) {
      ListRangeChecks.checkElementIndex(index, this);
      return ((List)this.backing).set(index + this.fromIndex, element);
   }

   /**
    * The new view's backing is this view, so its inserts and removals pass through here and keep
    * this view's toIndex current too.
    */
   @Override
   public final List<Object> subList(int fromIndex, int toIndex) {
      ListRangeChecks.checkRangeIndexes(this, fromIndex, toIndex);
      return new SubListView(this, fromIndex, toIndex);
   }

   @Override
   public final Object[] toArray() {
      return CollectionArrays.toArray(this);
   }

   @Override
   public final <T> T[] toArray(T[] array) {
      return (T[])CollectionArrays.toArrayTyped(this, array);
   }

   @Override
   public final boolean isEmpty() {
      return this.toIndex == this.fromIndex;
   }

   /**
    * Removes from the last index down, so removals never shift the indexes still to be removed,
    * and then resets toIndex to fromIndex.
    */
   @Override
   public final void clear() {
      for (int i = this.toIndex - 1; i >= this.fromIndex; i--) {
         ((List)this.backing).remove(i);
      }

      this.toIndex = this.fromIndex;
   }

   @Override
   public final Object remove(int index) {
      ListRangeChecks.checkElementIndex(index, this);
      Object result = ((List)this.backing).remove(index + this.fromIndex);
      this.toIndex--;
      return result;
   }

   /**
    * Removes only the first equal element in the range. Intrinsics.areEqual is used for the
    * comparison, so null matches null.
    */
   @Override
   public final boolean remove(Object element) {
      int var3 = this.toIndex;

      for (int i = this.fromIndex; i < var3; i++) {
         if (Intrinsics.areEqual(((List)this.backing).get(i), element)) {
            ((List)this.backing).remove(i);
            this.toIndex--;
            return true;
         }
      }

      return false;
   }
}
