/*
 * Callback run once per step with a receiver whose value e changes over time. It feeds the change
 * since the last value kept in state.a through limiter.a and reports what passes to onUpdate. When
 * more than half a unit was held back, it calls a() on the receiver. mode chooses how target
 * bounds the value and how state.a advances.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class DragDeltaLambda extends oq3 implements yn2 {
    public final int mode;
    public final float target;
    public final w16 state;
    public final oh6 limiter;
    public final yn2 onUpdate;

    public DragDeltaLambda(float target, w16 state, oh6 limiter, yn2 onUpdate, int mode) {
        super(1);
        this.mode = mode;
        this.target = target;
        this.state = state;
        this.limiter = limiter;
        this.onUpdate = onUpdate;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ot $receiver = (ot) obj;
                m95 animationState = $receiver.e;
                // Mode 0: once the value's magnitude reaches target's, the delta uses ew6.c(value,
                // target) instead of the raw value, and a() is called regardless.
                if (Math.abs(((Number) animationState.getValue()).floatValue()) >= Math.abs(this.target)) {
                    float fClamp = ew6.c(((Number) animationState.getValue()).floatValue(), this.target);
                    float f = fClamp - this.state.a;
                    float fApply = this.limiter.a(f);
                    this.onUpdate.invoke(Float.valueOf(fApply));
                    if (Math.abs(f - fApply) > 0.5f) {
                        $receiver.a();
                    }
                    $receiver.a();
                    this.state.a = fClamp;
                } else {
                    float fFloatValue = ((Number) animationState.getValue()).floatValue() - this.state.a;
                    float fApply2 = this.limiter.a(fFloatValue);
                    this.onUpdate.invoke(Float.valueOf(fApply2));
                    if (Math.abs(fFloatValue - fApply2) > 0.5f) {
                        $receiver.a();
                    }
                    // Stores the raw value, so a held-back part is dropped: state 10, value 12 and
                    // limiter result 1.5 give a gap of 0.5, no a(), and state 12.
                    this.state.a = ((Number) animationState.getValue()).floatValue();
                }
                return Unit.INSTANCE;
            default:
                ot $receiver2 = (ot) obj;
                float fFloatValue2 = ew6.c(((Number) $receiver2.e.getValue()).floatValue(), this.target);
                float f2 = fFloatValue2 - this.state.a;
                float fApply3 = this.limiter.a(f2);
                this.onUpdate.invoke(Float.valueOf(fApply3));
                // Also calls a() whenever ew6.c gave back something other than the raw value, even
                // if the limiter passed the whole delta.
                if (Math.abs(f2 - fApply3) > 0.5f || fFloatValue2 != ((Number) $receiver2.e.getValue()).floatValue()) {
                    $receiver2.a();
                }
                // Adds only what passed the limiter, so the withheld part shows up again in the
                // next delta.
                this.state.a += fApply3;
                return Unit.INSTANCE;
        }
    }
}
