package com.callevex.android.inner;

/**
 * Callback that receives a long value together with a {@link PendingJob}.
 */
public interface TimedCallback {
   /**
    * This is the single abstract method, so implementations can be written as lambdas.
    */
   void schedule( long delayMillis, PendingJob job );
}
