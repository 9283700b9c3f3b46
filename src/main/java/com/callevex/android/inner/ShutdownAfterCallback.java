/*
 * Decorates an IntUtils callback so that the given ThreadPoolExecutor is shut down after each
 * forwarded M or N call. The shutdown sits in a finally block, so it runs even when the delegate
 * throws, and the exception still propagates. A second call only repeats shutdown, which has no
 * further effect on an already shut-down executor.
 */
package com.callevex.android.inner;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownAfterCallback extends IntUtils {
    public final IntUtils delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(IntUtils delegate, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = delegate;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void M(Throwable throwable) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.M(throwable);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void N(DialogViewHolder dialogViewHolder) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.N(dialogViewHolder);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}
