/*
 * Walks PathNode graphs recursively. computeLatest passes the time plus each child's weight to
 * every child with a different owner and keeps the minimum. computeEarliest does the same but
 * keeps the maximum. A node owned by a SinkContinuation returns its time unchanged, which ends
 * that path.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class LayoutPathSolver {
    public ArrayList pendingNodes;

    public Continuation2 startNode;

    public static long computeLatest(PathNode pathNode, long time) {
        Continuation2 continuationOwner = pathNode.owner;
        ArrayList pathChildren = pathNode.children;
        if (continuationOwner instanceof SinkContinuation) {
            return time;
        }
        int size = pathChildren.size();
        long latest = time;
        for (int i = 0; i < size; i++) {
            PathChild pathChild = (PathChild) pathChildren.get(i);
            if (pathChild instanceof PathNode) {
                PathNode childNode = (PathNode) pathChild;
                if (childNode.owner != continuationOwner) {
                    // Children with the same owner are skipped, so this loop only moves into other
                    // owners.
                    latest = Math.min(latest, computeLatest(childNode, time + childNode.weight));
                }
            }
        }
        PathNode last = continuationOwner.last;
        PathNode first = continuationOwner.first;
        if (pathNode == last) {
            // The owner's last node wraps back to its first: with time 10, duration 4 and
            // first.weight 1, timeInLoop is 6 and the extra bound is 5.
            long timeInLoop = time - continuationOwner.duration();
            latest = Math.min(Math.min(latest, computeLatest(first, timeInLoop)), timeInLoop - first.weight);
        }
        return latest;
    }

    public static long computeEarliest(PathNode pathNode, long time) {
        Continuation2 continuationOwner = pathNode.owner;
        ArrayList pathChildren = pathNode.children;
        if (continuationOwner instanceof SinkContinuation) {
            return time;
        }
        int size = pathChildren.size();
        long earliest = time;
        for (int i = 0; i < size; i++) {
            PathChild pathChild = (PathChild) pathChildren.get(i);
            if (pathChild instanceof PathNode) {
                PathNode childNode = (PathNode) pathChild;
                if (childNode.owner != continuationOwner) {
                    earliest = Math.max(earliest, computeEarliest(childNode, time + childNode.weight));
                }
            }
        }
        PathNode first = continuationOwner.first;
        PathNode last = continuationOwner.last;
        if (pathNode == first) {
            // Mirror of the wrap in computeLatest: from the first node at time 10 with duration 4
            // and last.weight 2, the bound rises to 16.
            long timeInLoop = time + continuationOwner.duration();
            earliest = Math.max(Math.max(earliest, computeEarliest(last, timeInLoop)), timeInLoop + last.weight);
        }
        return earliest;
    }
}
