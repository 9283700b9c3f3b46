/*
 * Provides an abstract random-access List that rejects every mutating call with
 * UnsupportedOperationException. The static factories validate elements with
 * CharClassifier.checkElementsNotNull and wrap the array in an EmptyImmutableArrayList, reusing
 * the shared EMPTY2 instance when there are no elements. Lookup, equality and hashing are built on
 * size and get, and serialization goes through writeReplace to a SerializedArrayList while direct
 * deserialization is refused.
 */
package com.callevex.android.inner;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
   /**
    * Shared iterator over the empty list, returned by listIterator whenever the list is empty, so
    * no new iterator is allocated for that case.
    */
   public static final ImmutableListIterator b;
   private static final long serialVersionUID = -889275714L;

   static {
      b = new ImmutableListIterator(EmptyImmutableArrayList.EMPTY2, 0);
   }

   public ListIterator listIterator() {
      return this.listIterator(0);
   }

   /**
    * Wraps the given array as is, without copying or checking, so callers must pass an array they
    * own whose elements were already checked; length zero yields the shared EMPTY2.
    */
   public static final EmptyImmutableArrayList n(int length, Object[] elements) {
      EmptyImmutableArrayList list;
      if (length == 0) {
         list = EmptyImmutableArrayList.EMPTY2;
      } else {
         list = new EmptyImmutableArrayList(length, elements);
      }

      return list;
   }

   public static final ListBuilder builder() {
      return new ListBuilder(4);
   }

   /**
    * An ImmutableCollection is converted through its own a view, and if that list is only a
    * partial view its elements are copied into a new array first; any other collection is copied
    * with toArray and null-checked.
    */
   public static final ImmutableList copyOf(Collection collection) {
      ImmutableList list;
      if (collection instanceof ImmutableCollection) {
         list = ((ImmutableCollection)collection).a();
         if (list.isPartialView()) {
            Object[] copied = list.toArray(ImmutableCollection.a);
            list = n(copied.length, copied);
         }
      } else {
         Object[] elements = collection.toArray();
         int length = elements.length;
         CharClassifier.checkElementsNotNull(length, elements);
         list = n(elements.length, elements);
      }

      return list;
   }

   /**
    * The array is cloned before checking, so later writes to the caller's array cannot change the
    * list; an empty array returns EMPTY2 without cloning.
    */
   public static final EmptyImmutableArrayList q(Object[] elements) {
      EmptyImmutableArrayList list;
      if (elements.length == 0) {
         list = EmptyImmutableArrayList.EMPTY2;
      } else {
         Object[] copied = (Object[])elements.clone();
         CharClassifier.checkElementsNotNull(copied.length, copied);
         list = n(copied.length, copied);
      }

      return list;
   }

   private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
      throw new InvalidObjectException("Use SerializedForm");
   }

   /**
    * All five values must be non-null, or the check fails before a list is built.
    */
   public static final EmptyImmutableArrayList of(Long first, Long second, Long third, Long fourth, Long fifth) {
      Object[] elements = new Object[]{first, second, third, fourth, fifth};
      CharClassifier.checkElementsNotNull(5, elements);
      return n(5, elements);
   }

   public static final EmptyImmutableArrayList of(Object element) {
      Object[] elements = new Object[]{element};
      CharClassifier.checkElementsNotNull(1, elements);
      return n(1, elements);
   }

   public static final EmptyImmutableArrayList of(Object first, Object second) {
      Object[] elements = new Object[]{first, second};
      CharClassifier.checkElementsNotNull(2, elements);
      return n(2, elements);
   }

   /**
    * Sorts the list's elements into a new array and wraps it; getClass on the comparator makes a
    * null comparator throw at once.
    */
   public static final EmptyImmutableArrayList w(Comparator comparator, List list) {
      comparator.getClass();
      if (list == null) {
         Iterator iterator;
         label26: {
            iterator = list.iterator();
            ArrayList copied = new ArrayList();
            iterator.getClass();

            while(true) {
               if (!iterator.hasNext()) {
                  list = copied;
                  break label26;
               }

               copied.add(iterator.next());
            }
         }
      }

      Object[] elements = list.toArray();
      int length = elements.length;
      CharClassifier.checkElementsNotNull(length, elements);
      // Sorting happens after the null check, so the comparator never sees a null element;
      // Arrays.sort on objects is stable, so equal elements keep their input order.
      Arrays.sort(elements, comparator);
      return n(elements.length, elements);
   }

   public final ImmutableList a() {
      return this;
   }

   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   public final boolean addAll(int index, Collection collection) {
      throw new UnsupportedOperationException();
   }

   /**
    * Copies every element into dst starting at offset and returns the next free index; for size 3
    * and offset 2 it fills dst[2] to dst[4] and returns 5, so dst needs at least offset plus size
    * slots.
    */
   public int b(int offset, Object[] dst) {
      int size = this.size();

      for(int i = 0; i < size; ++i) {
         dst[offset + i] = this.get(i);
      }

      return offset + size;
   }

   public final boolean contains(Object element) {
      boolean found;
      // Because indexOf returns -1 for null, contains(null) is always false.
      if (this.indexOf(element) >= 0) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   /**
    * Follows the List equality contract: same size and equal elements in order, compared pairwise
    * with t57.y.
    */
   public final boolean equals(Object other) {
      if (other != this) {
         if (other instanceof List) {
            List otherList = (List)other;
            int size = this.size();
            if (size == otherList.size()) {
               // A RandomAccess list is compared by index; otherwise both iterators advance
               // together and the lists match only if they run out at the same step.
               if (otherList instanceof RandomAccess) {
                  int i = 0;

                  while(true) {
                     if (i >= size) {
                        return true;
                     }

                     if (!t57.y(this.get(i), otherList.get(i))) {
                        break;
                     }

                     ++i;
                  }
               } else {
                  Iterator iterator = this.iterator();
                  Iterator otherIterator = otherList.iterator();

                  do {
                     if (!iterator.hasNext()) {
                        return !otherIterator.hasNext();
                     }
                  } while(otherIterator.hasNext() && t57.y(iterator.next(), otherIterator.next()));
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * Uses the standard List hash formula; for [1, 2] it gives (1*31+1)*31+2 = 994. Elements are
    * not null-checked here because the factories reject null elements.
    */
   public final int hashCode() {
      int size = this.size();
      int hash = 1;

      for(int i = 0; i < size; ++i) {
         int elementHash = this.get(i).hashCode();
         hash = hash * 31 + elementHash;
      }

      return hash;
   }

   /**
    * A null argument returns -1 at once, since no element can be null; otherwise the first index
    * whose element equals the argument is returned.
    */
   public final int indexOf(Object element) {
      byte notFound = -1;
      int index;
      if (element == null) {
         index = notFound;
      } else {
         int size = this.size();

         for(index = 0; index < size; ++index) {
            if (element.equals(this.get(index))) {
               return index;
            }
         }

         index = -1;
      }

      return index;
   }

   public Iterator iterator() {
      return this.listIterator(0);
   }

   /**
    * Scans from the end: for size 3 the index is decremented to 2 before the first comparison, and
    * falling below 0 yields -1.
    */
   public final int lastIndexOf(Object element) {
      int index;
      if (element == null) {
         index = -1;
      } else {
         index = this.size();

         while(true) {
            --index;
            if (index < 0) {
               index = -1;
               break;
            }

            if (element.equals(this.get(index))) {
               break;
            }
         }
      }

      return index;
   }

   public final ReadOnlyIterator m_3() {
      return this.listIterator(0);
   }

   /**
    * The index must lie between 0 and size inclusive; an empty list always gets the shared
    * iterator b.
    */
   public final ImmutableListIterator listIterator(int index) {
      CollectionToArrayKt.checkPositionIndex(index, this.size());
      ImmutableListIterator iterator;
      if (this.isEmpty()) {
         iterator = b;
      } else {
         iterator = new ImmutableListIterator((ImmutableList)this, index);
      }

      return iterator;
   }

   public final Object remove(int index) {
      throw new UnsupportedOperationException();
   }

   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   /**
    * Serializes a SerializedArrayList over a copy of the elements instead of this object, which is
    * why readObject only throws.
    */
   public Object writeReplace() {
      return new SerializedArrayList(this.toArray(ImmutableCollection.a));
   }

   /**
    * Both bounds are checked first; the full range returns this list, an empty range returns
    * EMPTY2, and for size 5 the range 1 to 4 gives a SubList starting at 1 with length 3.
    */
   public ImmutableList subList(int fromIndex, int toIndex) {
      CollectionToArrayKt.checkPositionIndexes(fromIndex, toIndex, this.size());
      int length = toIndex - fromIndex;
      ImmutableList list;
      if (length == this.size()) {
         list = this;
      } else if (length == 0) {
         list = EmptyImmutableArrayList.EMPTY2;
      } else {
         list = new SubList(this, fromIndex, length);
      }

      return list;
   }
}
