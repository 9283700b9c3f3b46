/*
 * Enumerates three traversal outcomes: continue, skip the current subtree, or cancel.
 */
package com.callevex.android.inner;

public enum TraversalResult {
    ContinueTraversal,
    SkipSubtreeAndContinueTraversal,
    CancelTraversal
}
