/*
 * Wraps a StyledText call as a Function2 that takes a Composer and change flags. The stored texts,
 * highlight flag and two sizes are passed along each time it runs.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
public final class TextStyleLambda implements Function2 {

    public final String primaryText;
    public final String secondaryText ;
    public final boolean highlighted;
    public final float primarySize;
    public final float secondarySize;

    public TextStyleLambda(String primaryText, String secondaryText, boolean highlighted, float primarySize, float secondarySize,int i) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.highlighted = highlighted;
        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming flags are read but not passed on; the call always uses flags rebuilt from
        // 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        Intrinsics.StyledText(this.primaryText,this.secondaryText, this.highlighted, this.primarySize,this.secondarySize,composer,changed);
        return Unit.INSTANCE;
    }
}
