/*
 * Presents a byte array as an unmodifiable Collection whose elements are UnsignedByte wrappers.
 * Lookups unwrap each element and scan the raw bytes. Every mutator throws, and size, emptiness,
 * hashing and text all read the array directly.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyByteArrayCollection implements Collection, KMappedMarker {
   /**
    * The constructor stores the caller's array reference as it is, so later writes to that array
    * show through this view.
    */
   public final byte[] storage;

   public ReadOnlyByteArrayCollection(byte[] storage) {
      this.storage = storage;
   }

   /**
    * All add, remove, retain and clear operations throw UnsupportedOperationException, whatever
    * their argument.
    */
   public boolean add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean addAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean contains(Object element) {
      // Only UnsignedByte elements can match, so a plain Byte 5 gives false even when 5 is stored.
      if (!(element instanceof UnsignedByte)) {
         return false;
      }

      byte value = ((UnsignedByte)element).data;
      byte[] bytes = this.storage;
      Intrinsics.checkNotNullParameter(bytes, "<this>");
      int length = bytes.length;
      int index = 0;

      // linear search for the byte; index is -1 when absent
      while(true) {
         if (index >= length) {
            index = -1;
            break;
         }

         if (value == bytes[index]) {
            break;
         }

         ++index;
      }

      return index >= 0;
   }

   public boolean containsAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      boolean result;
      // An empty argument collection is contained vacuously and returns true.
      if (((Collection)elements).isEmpty()) {
         result = true;
      } else {
         label40: {
            Iterable iterable = (Iterable)elements;
            Iterator iterator = iterable.iterator();

            // For storage {1,2} and elements [UnsignedByte 2, UnsignedByte 3], the 2 is found and
            // the loop continues, but the 3 scans past the end and the method returns false.
            while(iterator.hasNext()) {
               Object element = iterator.next();
               if (element instanceof UnsignedByte) {
                  byte value = ((UnsignedByte)element).data;
                  byte[] bytes = this.storage;
                  Intrinsics.checkNotNullParameter(bytes, "<this>");
                  int length = bytes.length;
                  int index = 0;

                  boolean found;
                  while(true) {
                     if (index >= length) {
                        index = -1;
                        break;
                     }

                     if (value == bytes[index]) {
                        break;
                     }

                     ++index;
                  }

                  if (index >= 0) {
                     found = true;
                  } else {
                     found = false;
                  }

                  if (found) {
                     continue;
                  }
               }

               // Reached both for an element that is not an UnsignedByte and for a byte that is
               // not in storage.
               result = false;
               break label40;
            }

            result = true;
         }
      }

      return result;
   }

   public boolean equals(Object other) {
      boolean result = false;
      if (other instanceof ReadOnlyByteArrayCollection) {
         byte[] otherStorage = ((ReadOnlyByteArrayCollection)other).storage;
         // Array equals is identity, so two views over different arrays with the same contents are
         // not equal.
         if (Intrinsics.areEqual(this.storage, otherStorage)) {
            result = true;
         }
      }

      return result;
   }

   public int hashCode() {
      // Hashing uses content; because equality requires the same array, equal views always share a
      // hash.
      return Arrays.hashCode(this.storage);
   }

   public boolean isEmpty() {
      boolean empty;
      if (this.storage.length == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   public Iterator iterator() {
      ByteArrayIterator iterator = new ByteArrayIterator(this.storage);
      return (Iterator)iterator;
   }

   public boolean remove(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean removeAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean retainAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public int size() {
      return this.storage.length;
   }

   public Object[] toArray() {
      return CollectionToArrayKt.toArray((Collection)this);
   }

   public Object[] toArray(Object[] array) {
      Intrinsics.checkNotNullParameter(array, "array");
      return CollectionToArrayKt.toArray((Collection)this, array);
   }

   public String toString() {
      // Arrays.toString prints signed values, so a stored 0xFF byte appears as -1.
      return "UByteArray(storage=" + Arrays.toString(this.storage) + ")";
   }
}
