/*
 * Tracks a packed long value from playback ticks and passes each change to valueListener, wrapped
 * in a PackedSize.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
public final class ObservableLongState extends BaseEntry implements PlaybackListener {
    public Function1 valueListener;
    public long currentValue;

    @Override
    public final boolean isValid() {
        return true;
    }

    // Notifies the listener only when the value actually changes.
    @Override
    public final void onTick(long value) {
        long previous = this.currentValue;
        if (PackedSize.areEqual(previous, value)) {
            return;
        }
        // valueListener must be set before any tick carries a new value. The listener runs before
        // currentValue is updated, so if it throws, the same value is reported again on the next
        // tick.
        this.valueListener.invoke(new PackedSize(value));
        this.currentValue = value;
    }
}
