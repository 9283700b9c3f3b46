/*
 * Reacts to audio devices being added or removed by calling c() on the sink given at construction.
 */
package com.callevex.android.inner;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioDeviceListener extends AudioDeviceCallback {
    public final androidx.media3.exoplayer.audio.a sink;

    public AudioDeviceListener(androidx.media3.exoplayer.audio.a sink) {
        super();
        this.sink = sink;
    }

    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        this.sink.c();
    }

    @Override // android.media.AudioDeviceCallback
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        // When a removed device matches the sink's field i, that field is cleared before c() runs,
        // so c() finds it null.
        if (Constants.containsDevice(removedDevices, this.sink.i)) {
            this.sink.i = null;
        }
        this.sink.c();
    }
}
