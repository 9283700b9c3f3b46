/*
 * Callback base that lets a caller register a two-argument progress listener and posts each
 * progress change to the immediate main dispatcher. onProgressChange replaces the listener, which
 * starts as PrepareDraftFunction(1), and returns this for chaining. invokeProgressChange launches
 * a ProgressSourceJob carrying the two values in the shared coroutine scope.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import kotlin.jvm.internal.Intrinsics;
public abstract class ProgressSource2 extends BaseStatefulCallBack implements ProgressListener2 {
    private TwoArgInvoker mProgressListener = new PrepareDraftFunction(1);

    // Gives the progress job read access to the private listener.
    public static final TwoArgInvoker access$getMProgressListener$p(ProgressSource2 progressSource) {
        return progressSource.mProgressListener;
    }

    public final void invokeProgressChange(long j, long j2) {
        kk1 coroutineDispatcher = ft1.a;
        CoroutineContextType coroutineContextType = MainDispatchers.main.immediate;
        ProgressSourceJob progressSourceJob = new ProgressSourceJob(this, j, j2, null);
        sx0.R(CoroutineScopes.scope, coroutineContextType, progressSourceJob, 2);
    }

    @Override
    public ProgressListener2 onProgressChange(TwoArgInvoker function2) {
        // A null listener throws, so the previous listener stays in place.
        Intrinsics.checkNotNullParameter(function2, "progressListener");
        this.mProgressListener = function2;
        return this;
    }
}
