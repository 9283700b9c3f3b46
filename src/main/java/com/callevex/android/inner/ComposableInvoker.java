/*
 * Captures all the arguments of a composable call so the Compose runtime can replay the call when
 * it recomposes. invoke takes the composer as its first argument. It normalizes the stored changed
 * and default flags with updateChangedFlags. It then forwards every stored value to
 * SizeModifiers.applySizeModifiers and returns Unit.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
public final class ComposableInvoker extends ComposableLambdaBase implements TwoArgInvoker {
    public final ContentState state;
    public final ValueCallback onChange;
    public final UiModifier scope;
    public final TextStyle2 style;
    public final OutlineShape shape;
    public final ValueCallback onDismiss;
    public final EventFlow colors;
    public final FillColor interactions;
    public final boolean enabled;
    /**
     * widthDp and heightDp come from the constructor's i and i2 parameters, in that order.
     */
    public final int widthDp;
    public final int heightDp;
    public final AlignmentSpec alignment;
    public final ContentOptions options;
    public final boolean visible;
    public final ComposableContent content;
    /**
     * Changed bits from the original call; invoke ORs in 1 before normalizing them.
     */
    public final int changed;
    /**
     * Default-argument bits, normalized without the extra bit.
     */
    public final int defaultFlags;

    public ComposableInvoker(ContentState state, ValueCallback onChange, UiModifier scope, TextStyle2 style, OutlineShape shape, ValueCallback onDismiss, EventFlow colors, FillColor interactions, boolean enabled, int i, int i2, AlignmentSpec alignment, ContentOptions options, boolean visible, ComposableContent content, int changed, int defaultFlags) {
        super(2);
        this.state = state;
        this.onChange = onChange;
        this.scope = scope;
        this.style = style;
        this.shape = shape;
        this.onDismiss = onDismiss;
        this.colors = colors;
        this.interactions = interactions;
        this.enabled = enabled;
        this.widthDp = i;
        this.heightDp = i2;
        this.alignment = alignment;
        this.options = options;
        this.visible = visible;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // com.callevex.android.inner.TwoArgInvoker
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int defaultChanged = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        OutlineShape shape = this.shape;
        EventFlow colors = this.colors;
        FillColor interactions = this.interactions;
        // Order must match applySizeModifiers exactly: onChange and onDismiss share a type, as do
        // widthDp and heightDp, and enabled and visible, so swapping either pair would still
        // compile.
        SizeModifiers.applySizeModifiers(this.state, this.onChange, this.scope, this.style, shape, this.onDismiss, colors, interactions, this.enabled, this.widthDp, this.heightDp, this.alignment, this.options, this.visible, this.content, composer, updateChangedFlags, defaultChanged);
        return Unit.INSTANCE;
    }
}
