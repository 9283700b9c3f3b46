/*
 * Captures the arguments of one TextComposables.styledText call so the call can be replayed as a
 * two-argument jo2 callback that supplies a composer. The second callback argument is unboxed and
 * ignored. flags gets its lowest bit set and passes through updateChangedFlags, while changed is
 * passed on unchanged.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class ComposableInvoker2 extends Lambda implements jo2 {
    public final om4 color;
    public final Scale clip;
    public final int flags;
    public final float lineHeight;
    public final TimeResolver shape;
    public final StyleSpec textStyle;
    public final String text;
    public final int changed;

    public ComposableInvoker2(StyleSpec textStyle, String text, om4 modifier, TimeResolver format, Scale roundedCornerShape, float f, int flags, int i) {
        // Arity 2 for the Kotlin Lambda base, to match invoke(Object, Object).
        super(2);
        this.textStyle = textStyle;
        this.text = text;
        this.color = modifier;
        this.shape = format;
        this.clip = roundedCornerShape;
        this.lineHeight = f;
        this.flags = flags;
        this.changed = i;
    }

    @Override // com.callevex.android.inner.jo2
    public final Object invoke(Object obj, Object obj2) {
        a41 composer = (a41) obj;
        ((Number) obj2).intValue();
        // Example: flags 0 becomes 1 before updateChangedFlags, flags 6 becomes 7, and flags 7
        // stays 7.
        int n0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int i = this.changed;
        TextComposables.styledText(this.textStyle, this.text, this.color, this.shape, this.clip, this.lineHeight, composer, n0, i);
        return Unit.INSTANCE;
    }
}
