/*
 * Stores a TextFieldDecorator, the ten arguments for its decorate method and a changed mask. When
 * invoked as a two-argument jo2 with a composer, it replays decorate on that decorator. The second
 * callback argument is unboxed and discarded.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class ComposableTextInvoker extends Lambda implements jo2 {
    public final EventFlow colors;
    public final TextFieldDecorator state;
    public final String text;
    public final jo2 trailing;
    public final TextMapping visualTransformation;
    public final jo2 onClick;
    public final boolean enabled;
    public final boolean readOnly;
    public final FieldShape shape;
    public final g21 leading;
    /**
     * Only this value is changed at call time: its low bit is forced on, then it goes through
     * updateChangedFlags.
     */
    public final int changed;
    public final ValueProvider2 interaction;

    public ComposableTextInvoker(TextFieldDecorator decorator, String str, jo2 onClick, boolean enabled, boolean readOnly, FieldShape cfg, EventFlow eventFlow, jo2 trailing, TextMapping transformation, ValueProvider2 onBoolean, g21 leading, int i) {
        super(2);
        state = decorator;
        this.text = str;
        this.onClick = onClick;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.shape = cfg;
        this.colors = eventFlow;
        this.trailing = trailing;
        this.visualTransformation = transformation;
        this.interaction = onBoolean;
        this.leading = leading;
        this.changed = i;
    }

    @Override // com.callevex.android.inner.jo2
    public final Object invoke(Object obj, Object obj2) {
        a41 composer = (a41) obj;
        ((Number) obj2).intValue();
        // Example: changed 4 becomes 5 and changed 5 stays 5 before updateChangedFlags.
        int n0 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The arguments follow the constructor order, not the field order above, with the composer
        // and the computed mask last.
        state.decorate(this.text, this.onClick, this.enabled, this.readOnly, this.shape, this.colors, this.trailing, this.visualTransformation, this.interaction, this.leading, composer, n0);
        return Unit.INSTANCE;
    }
}
