/*
 * Holds scroll-style position state in counters and acts as a ScrollTarget by forwarding isActive,
 * perform and dispatchDelta to a LambdaScrollTarget. That delegate is built around a callback
 * holding this instance. canMoveForward and canMoveBackward read two derived states built from the
 * same check class. The static CODEC is created once at class load and shared by every instance.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class AnimatableValue implements ScrollTarget {
    public static final AnimatableValueCompanion Companion = new AnimatableValueCompanion();
    public static final StateCodec CODEC;

    public final ComputedState forwardState;

    public final ComputedState backwardState;
    public final EventFlow interactions;
    public final LoadCounter maxValue;
    public final LoadCounter current;
    public final LoadCounter viewport;
    public float pending;
    public final LambdaScrollTarget delegate;

    static {
        EncodeLambda encode = EncodeLambda.INSTANCE;
        DecodeLambda decode = DecodeLambda.INSTANCE;
        StateCodec defaults = StateCodecs.DEFAULT;
        // Built from the encode and decode singletons with 20 between them; it is a static field,
        // so all instances see the same codec.
        CODEC = new StateCodec(encode, 20, decode);
    }

    public AnimatableValue(int initial) {
        // current starts at the constructor argument, viewport at 0 and maxValue at
        // Integer.MAX_VALUE.
        this.current = SizeModifiers.counterOf(initial);
        this.viewport = SizeModifiers.counterOf(0);
        this.interactions = new EventFlow();
        this.maxValue = SizeModifiers.counterOf(Integer.MAX_VALUE);
        // The delegate's callback is given this instance, so the forwarding methods below work on
        // the same object the counters belong to.
        this.delegate = new LambdaScrollTarget(new IndexedCallback(this, 7));
        // Both direction states use PagingStateCheck on this instance and differ only in the flag:
        // 1 for forward, 0 for backward.
        this.forwardState = MathUtils.derive(new PagingStateCheck(this, 1));
        this.backwardState = MathUtils.derive(new PagingStateCheck(this, 0));
    }

    @Override
    public final boolean isActive() {
        return this.delegate.isActive();
    }

    @Override
    public final Object perform(InputMode inputMode, TwoArgInvoker block, ba1 continuation) {
        // Only the suspension marker passes through; any other delegate result is replaced by
        // Unit.INSTANCE.
        Object result = this.delegate.perform(inputMode, block, continuation);
        cc1 suspended = cc1.COROUTINE_SUSPENDED;
        Object unit = Unit.INSTANCE;
        if (result != suspended) {
            result = unit;
        }
        // After the if, result is either the marker or Unit, so this ternary returns it as it is.
        return result == suspended ? result : unit;
    }

    @Override
    public final boolean canMoveBackward() {
        // Unboxes the derived Boolean; a null value here would throw NullPointerException.
        return ((Boolean) this.backwardState.getValue()).booleanValue();
    }

    @Override
    public final boolean canMoveForward() {
        return ((Boolean) this.forwardState.getValue()).booleanValue();
    }

    @Override
    public final float dispatchDelta(float delta) {
        return this.delegate.dispatchDelta(delta);
    }
}
