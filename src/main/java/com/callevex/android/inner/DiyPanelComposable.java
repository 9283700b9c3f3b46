/*
 * Captures every argument of a DiyPanel render call so the call can be replayed later as a
 * two-argument function. On invoke, the first argument is cast to RecomposeContext and passed as
 * the composer, and the second argument is ignored. The captured values go back to content.render
 * unchanged except flags, which are first run through IntUtils.adjustFlags. The Lambda superclass
 * is given arity 2 to match invoke, and the result is Unit.INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class DiyPanelComposable extends Lambda
        implements TwoArgFunction {
    @Override
    public final Object invoke(Object componentParam1, Object intParam2) {
        RecomposeContext composer = (RecomposeContext) componentParam1;

        content.render(
                        contentPadding,
                        scrollState,
                        enabled,
                        colors,
                        onValueChange,
                        onDismiss,
                        minWidth,
                        maxWidth,
                        composer,
                        IntUtils.adjustFlags(flags | 1));
        return Unit.INSTANCE;
    }

    public final DiyPanel content;
    public final PanelPadding contentPadding;
    public final ViewModifier scrollState;
    public final boolean enabled;
    public final StateColors colors;
    public final TwoArgFunction onValueChange;
    public final ThreeArgFunction onDismiss;
    public final float minWidth;
    public final float maxWidth;
    public final int flags;

    public DiyPanelComposable(DiyPanel content,
                                               PanelPadding contentPadding,
                                               ViewModifier scrollState,
                                               boolean enabled,
                                               StateColors colors,
                                               TwoArgFunction onValueChange,
                                               ThreeArgFunction onDismiss,
                                               float minWidth,
                                               float maxWidth,
                                               int flags) {
        super(2);
        this.content = content;
        this.contentPadding = contentPadding;
        this.scrollState = scrollState;
        this.enabled = enabled;
        this.colors = colors;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.flags = flags;
    }
}
