/*
 * Abstract base for lists whose change operations return a PersistentList rather than a void
 * result. Membership is derived from indexOf, and iteration from listIterator(0). Bulk
 * concatenation fills a builder from this list and then builds the result. subList wraps this list
 * in an index-range view. Subclasses supply the builder, append, and the positional insert, remove
 * and replace, plus removal by predicate.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class PersistentList extends AbstractImmutableList implements List, Collection, KMappedMarker {
   public abstract PersistentListBuilder builder();

   public abstract PersistentList append(Object element);

   public final boolean contains(Object element) {
      boolean found;
      // Membership holds exactly when indexOf finds the element, so it follows whatever equality
      // indexOf uses.
      if (this.indexOf(element) != -1) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   public final boolean containsAll(Collection elements) {
      Iterable iterable = (Iterable)elements;
      boolean isCollection = iterable instanceof Collection;
      boolean result = true;
      // An empty collection is always contained, even by an empty list; otherwise the scan returns
      // false at the first element that is not found.
      if (isCollection && ((Collection)iterable).isEmpty()) {
         return true;
      } else {
         Iterator iterator = iterable.iterator();

         while(true) {
            if (iterator.hasNext()) {
               if (this.contains(iterator.next())) {
                  continue;
               }

               result = false;
            }

            return result;
         }
      }
   }

   public PersistentList concatAll(Collection elements) {
      // All elements are added to one builder in a single call, and the result of build is
      // returned.
      PersistentListBuilder builder = this.builder();
      builder.addAll(elements);
      return builder.build();
   }

   public final Iterator iterator() {
      return this.listIterator(0);
   }

   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   public final List subList(int fromIndex, int toIndex) {
      // fromIndex and toIndex go to the view as given; this method checks no bounds itself.
      return new OffsetListView(this, fromIndex, toIndex);
   }

   public abstract PersistentList insertAt(int index, Object element);

   public abstract PersistentList removeAt(int index);

   public abstract PersistentList replaceAt(int index, Object element);

   public abstract PersistentList removeAllMatching(FilterPredicate predicate);

   public PersistentList() {
      super(0);
   }
}
