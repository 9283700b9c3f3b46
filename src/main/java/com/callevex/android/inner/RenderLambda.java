/*
 * Two-argument lambda that captures every argument of a ProgressIndicator.render call and replays
 * that call with the composer passed to invoke.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class RenderLambda extends ComposableLambdaBase implements jo2 {
    public final Function0 progress;
    public final om4 modifier;
    public final long color;
    public final float width;
    public final long backgroundColor;
    public final int cap;
    public final float spacing;
    public final int changed;
    public final int defaults;

    public RenderLambda(Function0 producer, om4 modifier, long j, float f, long j2, int i, float f2, int i2, int i3) {
        super(2);
        this.progress = producer;
        this.modifier = modifier;
        this.color = j;
        this.width = f;
        this.backgroundColor = j2;
        this.cap = i;
        this.spacing = f2;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        a41 composer = (a41) obj;
        ((Number) flags).intValue();
        // The captured changed value has its lowest bit forced on before IntUtils.adjustFlags,
        // e.g. 4 becomes 5, and defaults is passed exactly as captured.
        ProgressIndicator.render(progress, modifier, color, width, backgroundColor, cap, spacing, composer, IntUtils.adjustFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
