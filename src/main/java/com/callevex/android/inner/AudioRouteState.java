/*
 * Mutable record of one audio route's settings; the copy constructor copies every field, sharing
 * the config and device references with the source.
 */
package com.callevex.android.inner;

import android.media.AudioDeviceInfo;

public final class AudioRouteState {
    public final xj2 config;
    public int index;
    public AudioDeviceInfo device;
    public int preferredId;
    public int priority;
    public boolean ready;
    public r30 routingMode;
    public boolean active;

    /**
     * Starts with routingMode r30.b, priority 0, and preferredId and index at -1; device stays
     * null and both flags false.
     */
    public AudioRouteState(xj2 config) {
        this.config = config;
        this.routingMode = r30.b;
        this.priority = 0;
        this.preferredId = -1;
        this.index = -1;
    }

    public AudioRouteState(AudioRouteState audioRouteState) {
        this.config = audioRouteState.config;
        this.routingMode = audioRouteState.routingMode;
        this.device = audioRouteState.device;
        this.active = audioRouteState.active;
        this.priority = audioRouteState.priority;
        this.preferredId = audioRouteState.preferredId;
        this.ready = audioRouteState.ready;
        this.index = audioRouteState.index;
    }
}
