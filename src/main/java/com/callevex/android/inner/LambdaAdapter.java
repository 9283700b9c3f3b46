/*
 * Single-argument Kotlin function that forwards its input to a wrapped lambda and adapts it
 * according to mode. Mode 0 converts a nanosecond count to milliseconds. Mode 1 runs a snapshot
 * function and records the new snapshot's id globally. Mode 2 applies a two-argument callback to
 * an animation's current value and spec. Any other mode passes the number through.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class LambdaAdapter extends Lambda implements Function1 {

    public final Lambda wrapped;
    public final int mode;

    /**
     * mode must match what wrapped expects, because invoke casts both input and wrapped by mode
     * alone; a mismatch throws ClassCastException at call time.
     */
    public LambdaAdapter(Function1 wrapped, int mode) {
        super(1);
        this.mode = mode;
        switch (mode) {
            case 1:
                this.wrapped = (Lambda) wrapped;
                break;
            case 3:
                this.wrapped = (Lambda) wrapped;
                break;
            default:
                this.wrapped = (Lambda) wrapped;
                break;
        }
    }

    /**
     * This form always uses mode 2.
     */
    public LambdaAdapter(TwoArgInvoker wrapped) {
        super(1);
        this.mode = 2;
        TwoWayConverter converter = AnimationConstants.converter;
        this.wrapped = (Lambda) wrapped;
    }

    @Override
    public final Object invoke(Object input) {
        switch (mode) {
            case 0: {
                // nanoseconds to milliseconds
                long nanos = ((Number) input).longValue();
                // Integer division truncates: 16_999_999 ns becomes 16 ms.
                return ((Function1) wrapped).invoke(nanos / 1_000_000L);
            }

            case 1: {
                SnapshotContext snapshot = (SnapshotContext) input;
                Snapshot result = (Snapshot) ((Function1) wrapped).invoke(snapshot);
                // Under SnapshotRegistry.lock, globalSnapshot is replaced by the result of adding
                // this snapshot's id; the snapshot itself is returned.
                synchronized (SnapshotRegistry.lock) {
                    SnapshotRegistry.globalSnapshot = SnapshotRegistry.globalSnapshot.add(result.getId());
                }
                return result;
            }

            case 2: {
                PendingAnimation animation = (PendingAnimation) input;
                Lambda wrapped = this.wrapped;
                // The value is read from valueState at invoke time, not when the adapter was
                // built; this mode always returns Unit.
                Object value = animation.valueState.getValue();
                TwoWayConverter converter = AnimationConstants.converter;
                ((TwoArgInvoker) wrapped).invoke(value, ((SpecHolder) animation.spec).spec);
                return Unit.INSTANCE;
            }

            default: {
                long frameTimeNanos = ((Number) input).longValue();
                return ((Function1) wrapped).invoke(frameTimeNanos);
            }
        }
    }
}
