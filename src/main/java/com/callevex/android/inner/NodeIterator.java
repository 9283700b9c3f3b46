/*
 * Walks a chain of ListNode2 nodes from a start node to an inclusive end node, following next
 * links when params is 0 and previous links otherwise. onEvent patches the cursor and the end when
 * the given node is one of them.
 */
package com.callevex.android.inner;

import java.util.Iterator;

public final class NodeIterator extends ResultHandler2 implements Iterator {
    /**
     * 0 selects travel through next links; any other value travels through previous links.
     */
    public final int params;
    public ListNode2 last;
    public ListNode2 next;

    @Override
    public final void onEvent(ListNode2 removed) {
       // When the given node is both cursor and end, nothing is left and iteration ends.
       if (this.last == removed && removed == this.next) {
          this.next = null;
          this.last = null;
       }

       if (this.last == removed) {
          ListNode2 replacement;
          // The end moves one node back against the direction of travel.
          switch (this.params) {
          case 0:
             replacement = this.last.previous;
             break;
          default:
             replacement = this.last.next;
          }

          this.last = replacement;
       }

       if (this.next == removed) {
          ListNode2 current = this.next;
          ListNode2 last = this.last;
          ListNode2 following = null;
          // The cursor moves past the given node unless that node was the end, in which case
          // iteration stops.
          if (current != last && last != null) {
             following = this.step(this.next);
          }

          this.next = following;
       }

    }

    public final ListNode2 step(ListNode2 node) {
       ListNode2 result;
       switch (this.params) {
       case 0:
          result = node.next;
          break;
       default:
          result = node.previous;
       }

       return result;
    }

    @Override
    public final boolean hasNext() {
       return this.next != null;
    }

    @Override
    public final Object next() {
       ListNode2 current = this.next;
       ListNode2 following;
       // Reaching the end node clears the cursor; with params 0 over A, B, C from A to C, calls
       // return A, B, C and then hasNext is false.
       if (current == this.last) {
          following = null;
       } else if (this.last == null) {
          following = null;
       } else {
          following = this.step(this.next);
       }

       this.next = following;
       return current;
    }
 
    public NodeIterator(ListNode2 next, ListNode2 last, int params) {
       super();
       this.params = params;
       this.last = last;
       this.next = next;
    }
}
