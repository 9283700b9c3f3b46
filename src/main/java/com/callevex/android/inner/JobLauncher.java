/*
 * Keeps at most one job, launched from block in a scope created once from the parent context.
 * Launching again cancels the previous job first, while dispose and reset both cancel it with
 * LeftScopeException and drop the reference.
 */
package com.callevex.android.inner;

import java.util.concurrent.CancellationException;

public final class JobLauncher implements JobHandle {
    public final TwoArgInvoker block;
    public final z91 scope;
    public ModeErrorHandler activeJob;

    public JobLauncher(ComposeModifier parentCoroutineContext, TwoArgInvoker block) {
        this.block = block;
        this.scope = EnumEntriesFactory.createScope(parentCoroutineContext);
    }

    @Override
    public void dispose() {
        CancellableJob job = this.activeJob;
        if (job != null) {
            job.cancelInternal(new LeftScopeException());
        }
        this.activeJob = null;
    }

    @Override
    public void reset() {
        CancellableJob job = this.activeJob;
        if (job != null) {
            job.cancelInternal(new LeftScopeException());
        }
        this.activeJob = null;
    }

    @Override
    public void launchJob() {
        CancellableJob job = this.activeJob;
        if (job != null) {
            CancellationException exception = new CancellationException("Old job was still running!");
            exception.initCause(null);
            job.cancel(exception);
        }
        // The new job replaces the old reference even if the cooperative cancellation has not
        // finished yet.
        this.activeJob = CoroutineLauncher.launch(this.scope, null, this.block, 3);
    }
}
