/*
 * Turns priority and timestamp pairs into PendingRequest tokens and queues them on a
 * FrameScheduler taken from the scheduler field. When scheduler is null, submit returns
 * NoOpCancelable.INSTANCE instead. Every token shares the single eventBus built in the
 * constructor.
 */
package com.callevex.android.inner;

public final class RequestDispatcher {
    public ViewHolderState scheduler;
    public final yn2 environment;
    public final SeekableSampleSource eventBus;

    public RequestDispatcher(yn2 environment) {
        this.environment = environment;
        SeekableSampleSource seekableSampleSource = new SeekableSampleSource();
        // Reading the static value loads DispatchDefaults before the buffers are set.
        int defaults = DispatchDefaults.value;
        seekableSampleSource.source = new SampleBuffer(6);
        seekableSampleSource.sampleTable = new SampleBuffer(6);
        this.eventBus = seekableSampleSource;
    }

    public final Cancelable submit(int priority, long timestamp) {
        ViewHolderState scheduler = this.scheduler;
        if (scheduler == null) {
            return NoOpCancelable.INSTANCE;
        } else {
            PendingRequest token = new PendingRequest(scheduler, priority, timestamp, eventBus);
            FrameScheduler frameScheduler = (FrameScheduler) scheduler.secondary;
            // Posting happens only when isRunning was false. Many submits before the scheduler
            // runs therefore cause a single post to its view, and scheduler.secondary must be a
            // FrameScheduler.
            frameScheduler.queue.enqueue(token);
            if (!frameScheduler.isRunning) {
                frameScheduler.isRunning = true;
                frameScheduler.view.post(frameScheduler);
            }
            return token;
        }
    }
}
