/*
 * Walks every node of an IntelliMistakeDetector1 hash table, bucket by bucket and down each chain,
 * stopping after table.size nodes. The table must not change during iteration, because a size
 * larger than the real node count runs bucketIndex past the array. remove does nothing.
 */
package com.callevex.android.inner;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TableIterator implements Iterator {
    public ListNode currentNode;
    public int count;
    public final IntelliMistakeDetector1 table;
    public int bucketIndex;

    public TableIterator(IntelliMistakeDetector1 intelliMistakeDetector1) {
        this.table = intelliMistakeDetector1;
        this.bucketIndex = 0;
        this.count = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.count < this.table.size;
    }

    @Override
    public final Object next() {
        if (this.count >= this.table.size) {
            throw new NoSuchElementException("No more elements!");
        }

        // Traverse the current bucket if there's an active node
        if (this.currentNode != null) {
            ListNode current = this.currentNode;
            this.currentNode = current.next;
            this.count++;
            return current;
        }

        // Find the next non-empty bucket
        do {
            // For buckets [null, A→B, null, C] with size 3, A comes from bucket 1 and B from its
            // chain, then buckets 2 and 3 are scanned to reach C.
            this.currentNode = this.table.buckets[this.bucketIndex++];
        } while (this.currentNode == null);

        // Return the first node in the next non-empty bucket
        ListNode nextNode = this.currentNode;
        this.currentNode = nextNode.next;
        this.count++;
        return nextNode;
    }

    @Override
    public final void remove() {
    }
}
