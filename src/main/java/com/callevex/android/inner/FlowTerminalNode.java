/*
 * Job node that calls Q with the marker and then climbs the chain of parent jobs. isTerminal
 * becomes true as soon as an ancestor's I() returns true, and false once the chain ends without
 * one. I() later reports that cached answer, and J() always returns true.
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class FlowTerminalNode extends sg3 {
    public final boolean isTerminal;

    public FlowTerminalNode(Marker marker) {
        super(true);
        Q(marker);
        AtomicReferenceFieldUpdater stateUpdater = sg3.b;
        it0 handle = (it0) stateUpdater.get(this);
        // Only a CancelHandler handle leads to a parent job; any other handle, or null, ends the
        // search with isTerminal false.
        JobCancellableCoroutine node = handle instanceof CancelHandler ? (CancelHandler) handle : null;
        if (node == null) {
            this.isTerminal = false;
            return;
        }
        sg3 job = node.getJob();
        // Walk up the parent chain looking for a job that handles exceptions
        do {
            if (job.I()) {
                this.isTerminal = true;
                return;
            }
            // Each step reads the next job's own handle through the same updater, so the loop
            // stops at the first job that has no CancelHandler.
            it0 parentHandle = (it0) stateUpdater.get(job);
            JobCancellableCoroutine parentNode = parentHandle instanceof CancelHandler ? (CancelHandler) parentHandle : null;
            if (parentNode == null) {
                this.isTerminal = false;
                return;
            }
            job = parentNode.getJob();
        } while (true);
    }

    @Override
    public final boolean I() {
        return this.isTerminal;
    }

    @Override
    public final boolean J() {
        return true;
    }
}
