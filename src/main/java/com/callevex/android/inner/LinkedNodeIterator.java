/*
 * Walks a linked list of ListNode2 nodes, starting at the registry's head and following next
 * links. It stays usable when the node it stands on is reported through onEvent.
 */
package com.callevex.android.inner;

import java.util.Iterator;

public final class LinkedNodeIterator extends ResultHandler2 implements Iterator {
    public ListNode2 current;
    public final ObjectRegistry list;
    /**
     * This flag is true until the first next() call. It becomes true again when onEvent steps back
     * past the head.
     */
    public boolean beforeStart;

    public LinkedNodeIterator(ObjectRegistry objectRegistry) {
        this.list = objectRegistry;
        this.beforeStart = true;
    }

    @Override
    public final void onEvent(ListNode2 updateAlphaTask) {
        // Only the node the iterator currently stands on matters here. The iterator moves back to
        // that node's predecessor, so the following next() continues from there.
        if (updateAlphaTask == this.current) {
            ListNode2 listNode2 = updateAlphaTask.previous;
            this.current = listNode2;
            this.beforeStart = listNode2 == null;
        }
    }

    @Override
    public final boolean hasNext() {
        ListNode2 listNode2 = this.current;
        if (this.beforeStart && this.list.head != null) {
            return true;
        }
        return (listNode2 == null || listNode2.next == null) ? false : true;
    }

    @Override
    public final Object next() {
        if (this.beforeStart) {
            this.beforeStart = false;
            this.current = this.list.head;
        } else {
            ListNode2 listNode2 = this.current;
            // Past the end, next() returns null instead of throwing.
            this.current = listNode2 != null ? listNode2.next : null;
        }
        return this.current;
    }
}
