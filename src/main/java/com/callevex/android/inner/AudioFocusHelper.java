/*
 * Requests and abandons audio focus for a PlayerCore and mirrors the outcome in focusState and
 * volumeMultiplier. updateAudioFocus is the entry point: it builds one AudioFocusRequestWrapper on
 * first use, asks the AudioManager for focus, and records the result through setFocusState.
 * setFocusState and sendPlayerCommand reach the player only through its message handler, as
 * messages 34 and 33, and do nothing while listener is null.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.util.Objects;

public final class AudioFocusHelper {
    public PlayerCore listener;

    /**
     * Stays 1.0 except while focusState is 4, when it is 0.2; setFocusState keeps it in step.
     */
    public float volumeMultiplier = 1.0f;

    public int focusState = 0;

    /**
     * Built once, the first time updateAudioFocus has to request focus, then reused by later
     * requests and by abandonAudioFocus.
     */
    public AudioFocusRequestWrapper focusRequest;

    /**
     * updateAudioFocus requests focus only when this equals 1; any other value makes it abandon
     * focus instead.
     */
    public int focusGain;

    public final Supplier2 audioManager;

    public final Handler handler;

    /**
     * Must be set before updateAudioFocus first builds a request, or requireNonNull throws
     * NullPointerException.
     */
    public AudioAttributesHolder audioAttributes;

    public AudioFocusHelper(Context context, Looper looper, PlayerCore playerCore) {
        ContextSupplier supplier = new ContextSupplier(context, 0);
        // The audio manager lookup is cached after the first call
        this.audioManager = (Object) supplier instanceof Serializable ? new CachingSerializableSupplier(supplier) : new CachingSupplier(supplier);
        this.listener = playerCore;
        this.handler = new Handler(looper);
        this.focusState = 0;
    }

    public final void abandonAudioFocus() {
        int i = this.focusState;
        // States 0 and 1, or a request never built, skip the call, so after updateAudioFocus has
        // reset state to 0 a repeated abandon does not reach the AudioManager.
        if (i != 1 && i != 0 && this.focusRequest != null) {
            AudioManager manager = (AudioManager) this.audioManager.get();
            AudioFocusRequest request = this.focusRequest.frameworkRequest;
            Objects.requireNonNull(request);
            manager.abandonAudioFocusRequest(request);
        }
    }

    public final void sendPlayerCommand(int i) {
        PlayerCore playerCore = this.listener;
        if (playerCore != null) {
            MessageHandler messageHandler = playerCore.messageHandler;
            PooledMessage pooled = MessageHandler.obtainPooledMessage();
            // Message 33 carries the command in arg1 with arg2 set to 0, sent through a pooled
            // message object.
            pooled.message = messageHandler.handler.obtainMessage(33, i, 0);
            pooled.sendToTarget();
        }
    }

    /**
     * The multiplier is recomputed only on a real state change, and message 34 goes out only if it
     * moved: 2 to 4 drops it to 0.2 and sends one message, 4 to 1 raises it back and sends
     * another, 2 to 1 sends none.
     */
    public final void setFocusState(int i) {
        if (this.focusState != i) {
            this.focusState = i;
            float f2 = 1.0f;
            if (i == 4) {
                f2 = 0.2f;
            }
            if (this.volumeMultiplier != f2) {
                this.volumeMultiplier = f2;
                PlayerCore playerCore = this.listener;
                if (playerCore != null) {
                    playerCore.messageHandler.sendEmptyMessage(34);
                }
            }
        }
    }

    /**
     * An i of 1 or a focusGain other than 1 abandons focus, resets state to 0 and returns 1.
     * Otherwise z true requests focus unless state is already 2, and z false only reads state: 1
     * gives -1, 3 gives 0, anything else gives 1.
     */
    public final int updateAudioFocus(int i, boolean z) {
        if (i != 1) {
            int gain = this.focusGain;
            if (gain == 1) {
                if (z) {
                    if (this.focusState != 2) {
                        AudioFocusRequestWrapper request = this.focusRequest;
                        if (request == null) {
                            // The builder starts from AudioAttributesHolder.instance and
                            // this.focusGain, then takes this.audioAttributes and pauseWhenDucked
                            // set to true before the wrapper is made.
                            ActionModeHelper builder;
                            if (request == null) {
                                builder = new ActionModeHelper();
                                builder.attributes = AudioAttributesHolder.instance;
                                builder.focusGain = gain;
                            } else {
                                builder = new ActionModeHelper();
                                builder.focusGain = request.focusGain;
                                builder.attributes = request.audioAttributes;
                            }
                            AudioAttributesHolder attributes = this.audioAttributes;
                            Objects.requireNonNull(attributes);
                            builder.attributes = attributes;
                            builder.pauseWhenDucked = true;
                            FocusChangeListener changeListener = new FocusChangeListener(this);
                            this.focusRequest = new AudioFocusRequestWrapper(builder.focusGain, changeListener, this.handler, (AudioAttributesHolder) builder.attributes, builder.pauseWhenDucked);
                        }
                        AudioManager manager = (AudioManager) this.audioManager.get();
                        AudioFocusRequest frameworkRequest = this.focusRequest.frameworkRequest;
                        Objects.requireNonNull(frameworkRequest);
                        int requestAudioFocus = manager.requestAudioFocus(frameworkRequest);
                        // AudioManager answers 1 for granted and 2 for delayed, both counted as
                        // success; any other answer sets state 1 and returns -1.
                        if (requestAudioFocus != 1 && requestAudioFocus != 2) {
                            setFocusState(1);
                            return -1;
                        }
                        setFocusState(2);
                        return 1;
                    }
                } else {
                    int state = this.focusState;
                    if (state == 1) {
                        return -1;
                    }
                    if (state == 3) {
                        return 0;
                    }
                }
                return 1;
            }
        }
        abandonAudioFocus();
        setFocusState(0);
        return 1;
    }
}
