/*
 * Callback that receives a changed MediaFormat together with two long timestamps and a buffer
 * wrapper.
 */
package com.callevex.android.inner;

import android.media.MediaFormat;

public interface OutputFormatCallback2 {
    void onFormatChanged(long timestamp, long releaseTime, ObservableWrapper bufferWrapper, MediaFormat mediaFormat);
}
