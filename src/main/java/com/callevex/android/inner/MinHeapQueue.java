/*
 * Keeps integers in an ArrayList ordered as a binary max-heap. offer sifts a new value up toward
 * the root. poll returns the largest value, removing it along with any copies that rise to the
 * root. The two compose_release methods append arbitrary objects in order without sifting, into
 * the same list.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class MinHeapQueue {

   public ArrayList heap;

   public MinHeapQueue(int capacity) {
      this.heap = new ArrayList(capacity);
   }

   /**
    * Leaves heap null, so it must be assigned before any method is called.
    */
   public MinHeapQueue() {}

   /**
    * Both arguments are ignored; the list starts empty with default capacity.
    */
   public MinHeapQueue(int kind, boolean flag) {
      this.heap = new ArrayList();
   }

   public final void offer(int value) {
      ArrayList items = this.heap;
      // A new value is only compared with the root and the last element, so an equal value
      // elsewhere in the heap can still be added.
      if (!items.isEmpty() && (((Number)items.get(0)).intValue() == value || ((Number)EnumNames.getFromEndArrayList(items, 1)).intValue() == value)) {
         return;
      }

      int index = items.size();
      items.add(value);

      // sift the new value up while it is larger than its parent
      int parent;
      for(; index > 0; index = parent) {
         // The parent of index i is (i+1)/2 - 1; index 4 gives 5 >>> 1 = 2, minus 1 = 1.
         parent = (index + 1 >>> 1) - 1;
         int parentValue = ((Number)items.get(parent)).intValue();
         if (value <= parentValue) {
            break;
         }

         // The parent moves down into the hole, and the new value is written once at its final
         // slot after the loop.
         items.set(index, parentValue);
      }

      items.set(index, value);
   }

   public final void offer$compose_release(Object element) {
      this.heap.add(element);
   }

   public final void offerAll$compose_release(Object elements) {
      ArrayList items = this.heap;
      // A null argument or an empty array adds nothing; any type other than array, Collection,
      // Iterable or Iterator throws.
      if (elements != null) {
         if (elements instanceof Object[]) {
            Object[] array = (Object[])elements;
            if (array.length > 0) {
               items.ensureCapacity(items.size() + array.length);
               Collections.addAll(items, array);
               return;
            }
         } else {
            if (elements instanceof Collection) {
               items.addAll((Collection)elements);
               return;
            }

            if (elements instanceof Iterable) {
               Iterator iterator = ((Iterable)elements).iterator();

               while(iterator.hasNext()) {
                  items.add(iterator.next());
               }

               return;
            }

            if (!(elements instanceof Iterator)) {
               throw new UnsupportedOperationException(StringBuilders.appendAndBuild(new StringBuilder("Don't know how to spread "), elements));
            }

            Iterator iterator = (Iterator)elements;

            while(iterator.hasNext()) {
               items.add(iterator.next());
            }

            return;
         }
      }

   }

   public final int poll() {
      ArrayList items = this.heap;
      if (items.size() <= 0) {
         ComposeUiHelpers.throwInternalError("Set is empty");
         throw null;
      }

      int top = ((Number)items.get(0)).intValue();

      // Copies of top that reach the root are removed too. Heap [5, 5, 3] returns 5 and leaves
      // [3].
      while(!items.isEmpty() && ((Number)items.get(0)).intValue() == top) {
         items.set(0, CollectionsUtils.lastElement(items));
         items.remove(items.size() - 1);
         int size = items.size();
         int half = items.size() >>> 1;
         int index = 0;

         // sift the moved value down towards the larger child
         while(index < half) {
            int current = ((Number)items.get(index)).intValue();
            // Children of index i sit at 2i+1 and 2i+2. The larger child swaps up while it exceeds
            // the moved value, and ties prefer the left child.
            int right = (index + 1) * 2;
            int left = right - 1;
            int leftValue = ((Number)items.get(left)).intValue();
            if (right < size) {
               int rightValue = ((Number)items.get(right)).intValue();
               if (rightValue > leftValue) {
                  if (rightValue > current) {
                     items.set(index, rightValue);
                     items.set(right, current);
                     index = right;
                     continue;
                  }

                  break;
               }
            }

            if (leftValue <= current) {
               break;
            }

            items.set(index, leftValue);
            items.set(left, current);
            index = left;
         }
      }

      return top;
   }
}
