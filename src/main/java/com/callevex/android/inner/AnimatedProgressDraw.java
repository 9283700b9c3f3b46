/*
 * Draw callback that reads the progress state on each call, clamps it to the range 0 to 1 and
 * draws progress in the stored color on the given DrawScope.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
public final class AnimatedProgressDraw extends ComposableLambdaBase implements Function1 {
    public final long color;

    public final MutableFloatState progressState;



    public AnimatedProgressDraw(long j, MutableFloatState mutableFloatState) {
        super(1);
        this.color = j;
        this.progressState = mutableFloatState;
    }





    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // A stored value of 1.4 is drawn as 1.0, and -0.2 as 0.0.
        float clamp = MathUtils.clamp(((Number) this.progressState.getValue()).floatValue(), 0.0f, 1.0f);
        DrawScope.drawProgress$default(drawScope, this.color, 0L, 0L, clamp, 118);
        return Unit.INSTANCE;
    }
}
