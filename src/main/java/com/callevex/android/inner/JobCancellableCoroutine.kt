/*
 * Base for a job listener node that can be either the job's whole state, when it is the only
 * listener, or an entry in the job's node list. dispose covers both layouts, retrying
 * compare-and-set loops until it detaches the node or sees a state it does not own. Subclasses
 * supply onCancellation.
 */
package com.callevex.android.inner

abstract class JobCancellableCoroutine : ConcurrentListNode(), DisposeHandle, IncompleteState, Callable1 {
    /**
     * Must be assigned before dispose or toString runs, or the lateinit access throws.
     */
    lateinit var job: JobStateMachine

    final override val isActive: Boolean
        get() = true

    // Removes this node from the job's state, or unlinks it from the job's node list.
    final override fun dispose() {
        val owner = job
        while (true) {
            val state = owner.currentState()
            if (state !is JobCancellableCoroutine) {
                if (state is IncompleteState && state.list != null) {
                    while (true) {
                        val next = nextNode()
                        if (next is RemovedMarker) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val node = next as ConcurrentListNode
                        val removedRefUpdater = ConcurrentListNode.REMOVED_REF
                        // The marker for the successor is cached on it through REMOVED_REF, so
                        // repeated removals reuse one object.
                        var removed = removedRefUpdater.get(node) as RemovedMarker?
                        if (removed == null) {
                            removed = RemovedMarker(node)
                            removedRefUpdater.lazySet(node, removed)
                        }
                        val nextUpdater = ConcurrentListNode.NEXT
                        do {
                            // Swapping this node's next for the marker logically removes it;
                            // finishRemoval on the successor completes the unlink.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                node.finishRemoval()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // Another single node owns the state, so there is nothing to clear.
            if (state !== this) {
                break
            }
            val stateUpdater = JobStateMachine.STATE
            val empty = SharedStatics.emptyState
            do {
                // Retries only while the state is still this node; any change sends control back
                // to re-read it.
                if (stateUpdater.compareAndSet(owner, state, empty)) {
                    return
                }
            } while (stateUpdater.get(owner) === state)
        }
    }

    final override val list: NodeListRef?
        get() = null

    open val parent: ParentJob
        get() = job

    abstract fun onCancellation(throwable: Throwable?)

    final override fun toString(): String {
        return javaClass.simpleName + "@" + DebugStrings.hexAddress(this) + "[job@" + DebugStrings.hexAddress(job) + "]"
    }
}
