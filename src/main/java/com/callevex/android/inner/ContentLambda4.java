/*
 * Two-argument lambda that captures every argument of a LayoutContent.draw call and replays that
 * call with the composer passed to invoke.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class ContentLambda4 extends ComposableLambdaBase implements jo2 {
    public final om4 state;
    public final ColorSet colors;
    public final ValueProvider2 shapes;
    public final h00 typography;
    public final hc0 elevation;
    public final ColorValue contentColor;
    public final boolean enabled;
    public final yn2 interactionSource;
    public final int changed;
    public final int changedDefault;


    public ContentLambda4(om4 modifier, ColorSet colorSet, ValueProvider2 valueProvider, h00 arrangement, hc0 shape, ColorValue colorValue, boolean z, yn2 function, int i, int i2) {
        // Arity 2: invoke receives the composer first and a boxed int second.
        super(2);
        this.state = modifier;
        this.colors = colorSet;
        this.shapes = valueProvider;
        this.typography = arrangement;
        this.elevation = shape;
        this.contentColor = colorValue;
        this.enabled = z;
        this.interactionSource = function;
        this.changed = i;
        this.changedDefault = i2;
    }

    @Override
    public final Object invoke(Object obj, Object flags) {
        a41 composer = (a41) obj;
        ((Number) flags).intValue();
        // The captured changed value has its lowest bit forced on before IntUtils.adjustFlags,
        // e.g. 6 becomes 7, while changedDefault is passed exactly as captured.
        LayoutContent.draw(state, colors, shapes, typography, elevation, contentColor, enabled, interactionSource, composer, IntUtils.adjustFlags(changed | 1), changedDefault);
        return Unit.INSTANCE;
    }
}
