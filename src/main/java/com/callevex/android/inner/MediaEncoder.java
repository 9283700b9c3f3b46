/*
 * Declares a codec-style lifecycle: start, queue plain or secure input buffers with timestamps and
 * flags, adjust parameters, flush, shut down and release.
 */
package com.callevex.android.inner;

import android.os.Bundle;

public interface MediaEncoder {
    void flush();

    void queueInputBuffer2(long presentationTimeUs, int bufferIndex, int bufferSize, int flags);

    void queueSecureInputBuffer2(int bufferIndex, MediaEncoder2 info, long presentationTimeUs, int flags);

    void release();

    void setParameters2(Bundle params);

    void shutdown();

    void start();
}
