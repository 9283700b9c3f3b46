/*
 * Static list helpers: range checks, two binary searches, list builders, index helpers, and a step
 * that shrinks read-only lists. Both searches check their end bound with checkRangeBounds before
 * the loop. They share the same halving loop and the same negative encoding for a missing key.
 */
package com.callevex.android.inner;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListsKt extends AnimationRunner 
{
    /**
     * Checks that an end index lies within 0..listSize. With size 5, an index of 6 throws
     * IndexOutOfBoundsException and an index of -1 throws IllegalArgumentException; 0 and 5 both
     * pass.
     */
    public static final void checkRangeBounds(int listSize, int fromIndex) {
        if (fromIndex > listSize) {
            throw new IndexOutOfBoundsException(ErrorLogger.concatWithTwoInts(fromIndex, listSize, "toIndex (", ") is greater than size (", ")."));
        }
        if (fromIndex < 0) {
            throw new IllegalArgumentException(TextBinder.concatWithInt(fromIndex, "fromIndex (0) is greater than toIndex (", ")."));
        }
    }

    /**
     * Never returns normally; every call throws ArithmeticException.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * An empty call gets a new empty ArrayList. Otherwise the array is wrapped in an
     * ArrayBackedCollection and passed to the ArrayList copy constructor.
     */
    public static ArrayList arrayListOf(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(new ArrayBackedCollection(elements, true));
    }

    /**
     * Searches indices 0..count-1, which must be sorted to match function. function returns
     * negative when an element lies below the target, positive when above, and zero on a match.
     * Example with [1,3,5] and function "element minus 4": mid 1 gives -1, so lo becomes 2. mid 2
     * gives 1, so hi becomes 1. The result is -(2+1) = -3, meaning insertion point 2.
     */
    public static int binarySearchIndex(int count, Function1 function, List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        checkRangeBounds(list.size(), count);
        int lo = 0;
        int hi = count - 1;
        int result = -1;
        while (lo <= hi) {
            // The unsigned shift halves the sum correctly even if lo+hi overflows int.
            int mid = (lo + hi) >>> 1;
            // function must return a Number, or the cast throws.
            int cmp = ((Number) function.invoke(list.get(mid))).intValue();
            if (cmp < 0) {
                lo = mid + 1;
            } else if (cmp > 0) {
                hi = mid - 1;
            } else {
                result = mid;
                break;
            }
        }
        if (result < 0) {
            // A miss returns -(insertionPoint+1), which is always negative, so it can't be
            // confused with a hit at index 0.
            return -(lo + 1);
        }
        return result;
    }

    /**
     * Searches the whole list in natural order. With [2,4,6] and key 4, the first mid is 1,
     * compareValues gives 0, and 1 is returned.
     */
    public static int binarySearch(ArrayList collection, Comparable key) {
        int size = collection.size();
        Intrinsics.checkNotNullParameter(collection, "<this>");
        checkRangeBounds(collection.size(), size);
        int lo = 0;
        int hi = size - 1;
        int result = -1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int cmp = ComposeUiHelpers.compareValues((Comparable) collection.get(mid), key);
            if (cmp < 0) {
                lo = mid + 1;
            } else if (cmp > 0) {
                hi = mid - 1;
            } else {
                result = mid;
                break;
            }
        }
        if (result < 0) {
            return -(lo + 1);
        }
        return result;
    }

    public static IntRange getIndices(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        // Covers 0 to size-1 with step 1; an empty collection gives 0 to -1.
        return new IntRange(0, collection.size() - 1, 1);
    }

    public static int getLastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static List listOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        if (elements.length > 0) {
            // Kotlin's asList returns a fixed-size list backed by the same array. A call with no
            // elements gets the shared EmptyList instead.
            return ArraysKt.asList(elements);
        }
        return EmptyList.INSTANCE;
    }

    public static List listOfNotNull(Object element) {
        if (element != null) {
            // A non-null element yields a one-element list; null yields the shared empty list.
            return AnimationRunner.singletonListOf(element);
        }
        return EmptyList.INSTANCE;
    }

    public static ArrayList mutableListOf(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        }
        // Builds the list the same way arrayListOf does.
        return new ArrayList(new ArrayBackedCollection(elements, true));
    }

    /**
     * Shrinks a list by its size. Size 0 gives the shared EmptyList and size 1 gives a singleton
     * holding element 0. Any larger list is returned as the same instance, not copied.
     */
    public static final List optimizeReadOnlyList(List list) {
        int size = list.size();
        if (size == 0) {
            return EmptyList.INSTANCE;
        }
        if (size == 1) {
            Object single = list.get(0);
            return AnimationRunner.singletonListOf(single);
        }
        return list;
    }
}
