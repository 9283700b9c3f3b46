/*
 * Supplier that creates a new, unstarted HandlerThread on each get call. Its name is built by
 * StringConcat from the index and an ExoPlayer MediaCodec prefix chosen by kind: 0 picks the async
 * adapter prefix, and any other value picks the queueing thread prefix.
 */
package com.callevex.android.inner;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements Supplier2 {
    public final int kind;
    public final int index;

    public HandlerThreadFactory(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override // com.callevex.android.inner.Supplier2
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new HandlerThread(StringConcat.concat(this.index, "ExoPlayer:MediaCodecAsyncAdapter:"));
            default:
                return new HandlerThread(StringConcat.concat(this.index, "ExoPlayer:MediaCodecQueueingThread:"));
        }
    }
}
