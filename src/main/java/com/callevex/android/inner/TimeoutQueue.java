package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.TimeUnit;

public final class TimeoutQueue {

  public static final void scheduleTimeout(final TimeoutQueue timeoutQueue, TimeoutNode node, long nanos, boolean hasDeadline) {
    // The head node and watchdog are created only once. The daemon flag keeps the watchdog thread
    // from holding the process open.
    if (TimeoutNode.head == null) {
      TimeoutNode.head = new TimeoutNode();

      Thread watchdog = new WatchdogThread("Okio Watchdog");
      watchdog.setDaemon(true);
      watchdog.start();
    }

    long now = System.nanoTime();
    // With both a timeout and a deadline, the earlier one wins. For example, a 5s timeout with a
    // deadline 3s away gives now plus 3s.
    if (nanos != 0 && hasDeadline) {
      node.timeoutAt = Math.min(nanos, node.deadlineNanoTime() - now) + now;

    } else if (nanos != 0) {
      node.timeoutAt = nanos + now;

    } else if (hasDeadline) {
      node.timeoutAt = node.deadlineNanoTime();

    } else {
      // A node with neither a timeout nor a deadline must never be scheduled.
      throw new AssertionError();
    }

    long remainingNanos = node.timeoutAt - now;

    // Insert the node in sorted order.
    TimeoutNode prev = TimeoutNode.head;
    Intrinsics.checkNotNull(prev);
    while (true) {
      TimeoutNode next = prev.next;
      // Remaining times are compared relative to now, which tolerates nanoTime wraparound. Ties go
      // after existing nodes, so equal timeouts fire in insertion order.
      if (next == null || remainingNanos < next.timeoutAt - now) {
        break;
      }
      Intrinsics.checkNotNull(next);
      prev = next;
    }
    node.next = prev.next;
    prev.next = node;

    // Wake the watchdog when the node is now first in line.
    if (prev == TimeoutNode.head) {
      TimeoutNode.condition.signal();
    }
  }

  /**
   * Removes and returns the node at the head of the list, waiting for it to time out if necessary.
   * This returns the head node if there was no node after it when starting, and there continues
   * to be none after waiting the idle timeout. It returns null if the list may have changed while
   * waiting. Otherwise, this returns the node being waited on that has been removed.
   */
  public static TimeoutNode awaitTimeout() throws InterruptedException {
    // Get the next eligible node.
    TimeoutNode node = TimeoutNode.head;
    Intrinsics.checkNotNull(node);
    TimeoutNode next = node.next;

    // The queue is completely empty. Let's see if something gets enqueued in a bit.
    if (next == null) {
      long startNanos = System.nanoTime();
      TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS);
      TimeoutNode node2 = TimeoutNode.head;
      Intrinsics.checkNotNull(node2);
      if (node2.next == null && (System.nanoTime() - startNanos) >= TimeoutNode.idleTimeoutNanos) {
        return TimeoutNode.head; // The idle timeout elapsed.
      }
      return null; // The situation has changed.
    }

    long waitNanos = next.timeoutAt - System.nanoTime();

    // The head of the queue hasn't timed out yet. Await that.
    if (waitNanos > 0) {
      // Null is returned after waking because the queue may have changed while waiting.
      TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS);
      return null;
    }

    // The head of the queue has timed out. Remove it.
    node = TimeoutNode.head;
    Intrinsics.checkNotNull(node);
    // The expired node is unlinked from the head before it is returned.
    node.next = next.next;
    next.next = null;
    next.state = 2;

    return next;
  }
}
