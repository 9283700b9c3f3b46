/*
 * Captures seven constructor arguments and, when invoked with a Composer, replays them into one of
 * two composable calls chosen by variant. Variant 0 calls SelectionControl.render and every other
 * variant calls androidx.compose.material3.a.a. Both calls receive the fields in the same order,
 * plus a changed mask built from changedFlags. One class therefore serves two call sites that
 * differ only in the callee and the argument types.
 */
package com.callevex.android.inner;

import kotlin.Function;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
public final class ContentLambda2 extends ComposableLambdaBase implements Function2 {
    public final boolean isEnabled;
    public final Function contentProvider;
    public final Modifier contentColors;
    public final boolean isChecked;
    public final Object contentState;
    /**
     * Ored with 1 before ChangedFlags.updateChangedFlags on each invoke, so the value fed to that
     * helper always has bit 0 set.
     */
    public final int changedFlags;
    public final int variant;

    public ContentLambda2(boolean z, Function provider, Modifier modifier, boolean z2, Object state, int i, int i2) {
        super(2);
        this.variant = i2;
        this.isEnabled = z;
        this.contentProvider = provider;
        this.contentColors = modifier;
        this.isChecked = z2;
        this.contentState = state;
        this.changedFlags = i;
    }

    /**
     * The variant decides how the shared fields are cast. Variant 0 needs a Function0 and
     * ControlColors; any other needs a Function1 and a ColorPalette. A mismatch fails with a
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Function0 provider = (Function0) this.contentProvider;
                ControlColors colors = (ControlColors) this.contentState;
                SelectionControl.render(this.isEnabled, provider, this.contentColors, this.isChecked, colors, composer, ChangedFlags.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                Function1 function1 = (Function1) this.contentProvider;
                ColorPalette colorPalette = (ColorPalette) this.contentState;
                androidx.compose.material3.a.a(this.isEnabled, function1, this.contentColors, this.isChecked, colorPalette, composer2, ChangedFlags.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
