package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Holds a collection of {@link CollisionItem}s that is sorted lazily,
 * the first time a sorted access is made after an item was added.
 */
public final class CollisionResults implements Iterable<CollisionItem> {

    /**
     * Stays null until the first add, so every accessor treats null as an empty result set.
     */
    public ArrayList<CollisionItem> items = null;
    /**
     * True while empty; add clears it so the next sorted access sorts once and later ones reuse
     * that order.
     */
    public boolean sorted = true;

    /**
     * Adds a collision result to the list.
     *
     * @param item The result to add.
     */
    public final void add(CollisionItem item){
        if (items == null){
            items = new ArrayList<CollisionItem>();
        }
        items.add(item);
        // Any add invalidates the order, and the next first(), getSorted() or iterator() re-sorts
        // the whole list.
        sorted = false;
    }

    /**
     * Get the first result after sorting.
     *
     * @return The first collision result or null if
     * there are no results.
     */
    public final CollisionItem first(){
        if (items == null || size() == 0)
            return null;

        if (!sorted){
            // Sorting is in place and stable, so equal items keep the order they were added in.
            Collections.sort(items);
            sorted = true;
        }
        return items.get(0);
    }

    /**
     * Returns the result at the given index after sorting.
     *
     * @param index The position of the result to retrieve from 0 to
     * size() - 1.
     * @return The collision result at the given index.
     */
    public final CollisionItem getSorted(int index){
        if (items == null){
            // Uses the same message format as an empty list, with size 0.
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + 0);
        }
        if (!sorted){
            Collections.sort(items);
            sorted = true;
        }
        return items.get(index);
    }

    /**
     * Iterator over the sorted results.
     *
     * @return  An iterator over all the results, in sorted order.
     */
    @Override
    public final Iterator<CollisionItem> iterator() {
        if (items == null){
            return Collections.<CollisionItem>emptyList().iterator();
        }
        if (!sorted){
            Collections.sort(items);
            sorted = true;
        }
        // Iterates the live list, so adding during iteration makes the iterator fail fast.
        return items.iterator();
    }

    /**
     * Returns the result at the given index without sorting.
     *
     * @see #getSorted(int)
     */
    public final CollisionItem getUnsorted(int index){
        if (items == null){
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + 0);
        }
        // Insertion order holds only until the first sorted access, because sorting reorders the
        // list itself.
        return items.get(index);
    }

    /**
     * @return How many results have been added.
     */
    public final int size(){
        return items == null ? 0 : items.size();
    }

    @Override
    public final String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("CollisionResults[");
        if (this.items != null) {
            for (CollisionItem result : this.items) {
                sb.append(result);
                sb.append(", ");
            }
            if(this.items.size() > 0) {
                // Drops the trailing ", ", giving e.g. "CollisionResults[a, b]".
                sb.setLength(sb.length() - 2);
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
