/*
 * Restartable Compose body that calls AppUtils.StyledText again with the arguments it captured
 * when it was created. The constructor's positional ints map as follows: i is label, i2 is
 * changed, i3 is extraValue, i4 is changedFlags and i5 is defaultFlags. invoke takes the Composer
 * from its first argument and ignores the integer value of its second.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
public final class ComposeContentLambda5 extends Lambda implements TwoArgInvoker {
    public final  String content;
    public final  Modifier modifier;
    public final  TextStyle2 style;
    public final int changed;
    public final int label;
    public final int extraValue;
    public final boolean isHeader;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeContentLambda5(String str, Modifier modifier, TextStyle2 textStyle, int i, boolean z, int i2, int i3, int i4, int i5) {
        super(2);
        this.content = str;
        this.modifier = modifier;
        this.style = textStyle;
        this.label = i;
        this.isHeader = z;
        this.changed = i2;
        this.extraValue = i3;
        this.changedFlags = i4;
        this.defaultFlags = i5;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORs in bit 1, the force flag in Compose's changed-bit encoding, before normalising
        // through updateChangedFlags. defaultFlags is passed unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int i = this.defaultFlags;
        AppUtils.StyledText(this.content, this.modifier, this.style, this.label, this.isHeader, this.changed, this.extraValue, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
