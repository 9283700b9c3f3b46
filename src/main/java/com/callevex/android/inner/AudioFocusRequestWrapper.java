/*
 * Builds one platform AudioFocusRequest at construction from the gain, the attributes, the
 * listener with its handler, and a delayed-gain flag. It keeps the inputs for comparison. Equality
 * and hashing use the gain, listener, handler and attributes holder, but not the built request or
 * the delayed-gain flag. So two wrappers that differ only in that flag are equal.
 */
package com.callevex.android.inner;

import android.media.AudioFocusRequest;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusRequestWrapper {
    public final int focusGain;
    public final AudioAttributesHolder attributesProvider;
    public final AudioFocusRequest focusRequest;
    public final AudioFocusListener listener;
    public final Handler handler;

    public AudioFocusRequestWrapper(int focusGain, AudioFocusListener audioFocusListener, Handler handler, AudioAttributesHolder audioAttribCompat, boolean z) {
        this.focusGain = focusGain;
        this.handler = handler;
        this.attributesProvider = audioAttribCompat;
        this.listener = audioFocusListener;
        // Pausing when ducked is always off. Focus changes reach the listener on the given
        // handler, and z sets whether a delayed focus gain is accepted.
        this.focusRequest = new AudioFocusRequest.Builder(focusGain).setAudioAttributes(audioAttribCompat.getAttributes()).setWillPauseWhenDucked(false).setOnAudioFocusChangeListener(audioFocusListener, handler).setAcceptsDelayedFocusGain(z).build();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AudioFocusRequestWrapper) {
            AudioFocusRequestWrapper other = (AudioFocusRequestWrapper) obj;
            // The listener is compared with its own equals. The handler and attributes go through
            // Objects.equals, which accepts null on either side.
            if (this.focusGain == other.focusGain && this.listener.equals(other.listener) && Objects.equals(this.handler, other.handler) && Objects.equals(this.attributesProvider, other.attributesProvider)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Boolean.FALSE is a fixed term in the hash, so it never breaks agreement with equals.
        return Objects.hash(Integer.valueOf(this.focusGain), this.listener, this.handler, this.attributesProvider, Boolean.FALSE);
    }
}
