/*
 * Zero-argument callback that sets the target FloatSource's active flag to false and returns Unit,
 * whatever mode it was built with.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class FlagResetAction extends Lambda implements Function0 {
    public final int mode;
    public final FloatSource target;

    public FlagResetAction(int mode, FloatSource target) {
        // super(0) gives the Lambda base an arity of zero, matching Function0.
        super(0);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.target.active = false;
                return Unit.INSTANCE;
            default:
                this.target.active = false;
                return Unit.INSTANCE;
        }
    }
}
