/*
 * Boolean check over a ScrollPositionState chosen by mode. Mode 0 is true when the offset is
 * positive; any other mode is true when the offset is below the container size.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
public final class ProgressCheck extends ComposableLambdaBase implements Function0 {
    public final int mode;
    public final ScrollPositionState state;

    public ProgressCheck(ScrollPositionState scrollPositionState,int mode) {
        super(0);
        this.mode = mode;
        this.state = scrollPositionState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                if (this.state.offset.floatValue() > 0.0f) {
                    return true;
                }
                return false;
            default:
                ScrollPositionState state = this.state;
                // Example: offset 120 with container size 300 gives true; equal values give false.
                if (state.offset.floatValue() < state.containerSize.floatValue()) {
                    return true;
                }
                return false;
        }
    }
}
