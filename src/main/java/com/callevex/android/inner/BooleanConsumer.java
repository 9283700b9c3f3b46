/*
 * Sends one stored boolean to a PlayerEventListener. Action 0 calls onMuteChanged, and any other
 * action value calls onPlayingChanged.
 */
package com.callevex.android.inner;

public final class BooleanConsumer implements ValueCallback {
    public final int action;
    public final boolean value;

    public BooleanConsumer(int action, boolean value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public final void invoke(Object obj) {
        // The argument must be a PlayerEventListener, or the cast throws.
        PlayerEventListener playerEventListener = (PlayerEventListener) obj;
        switch (this.action) {
            case 0:
                playerEventListener.onMuteChanged(this.value);
                break;
            default:
                playerEventListener.onPlayingChanged(this.value);
                break;
        }
    }
}
