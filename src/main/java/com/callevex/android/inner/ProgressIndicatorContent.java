/*
 * Composable content that builds a modifier from the stored fraction, remembers two lambdas and
 * passes all three to a function in Compose's viewinterop package. The first lambda is created
 * once for its slot. The second is rebuilt whenever the label changes, so label updates reach it
 * without recreating the first.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public final class ProgressIndicatorContent implements TwoArgInvoker {
    public final float fraction;
    public final String label;

    public ProgressIndicatorContent(final float fraction, final String label) {
        this.fraction = fraction;
        this.label = label;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ComposerImpl composer2;
        // When the low two bits of the second argument equal 2 and the composer is skipping, the
        // call is skipped by jumping to the group end.
        if ((((Number) o2).intValue() & 3) == 2 && (composer2 = (ComposerImpl) composer).isSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            final Modifier modifier = androidx.compose.foundation.layout.c.b(Modifier.Companion, 1.0f);
            final float fraction = this.fraction;
            // Fractions below 0.4 are raised to 0.4, so 0.25 becomes 0.4 while 0.7 stays 0.7. The
            // result is clipped with the uniformCorners(8) shape before the background is applied.
            final Modifier b2 =
                    androidx.compose.foundation.a.b(
                            SizeModifiers.clip(
                                    androidx.compose.foundation.layout.a.d(
                                            modifier,
                                            (fraction < 0.4f) ? 0.4f : fraction),
                                    CornerShapes.uniformCorners(8)),
                            ThemeColors.background,
                            DefaultShapes.DEFAULT);
            final ComposerImpl composer3 = (ComposerImpl) composer;
            // Each startGroup here is paired with endGroup(false). The remembered value is created
            // only while the slot still holds EMPTY, so the same lambda is reused on later
            // recompositions.
            composer3.startGroup(1849434622);
            Object rememberedValue = composer3.rememberedValue();
            final EmptySlot empty = ComposerCompanion.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = new IndexedFactoryLambda(2);
                composer3.updateRememberedValue(rememberedValue);
            }
            final Function1 function1 = (Function1) rememberedValue;
            composer3.endGroup(false);
            composer3.startGroup(5004770);
            final String label = this.label;
            // A changed label or an empty slot rebuilds this lambda; otherwise the cached one is
            // reused.
            final boolean b3 = composer3.changed(label);
            Object rememberedValue2 = composer3.rememberedValue();
            if (b3 || rememberedValue2 == empty) {
                rememberedValue2 = new ImageLoadingLambda(label, 11);
                composer3.updateRememberedValue(rememberedValue2);
            }
            final Function1 function2 = (Function1) rememberedValue2;
            composer3.endGroup(false);
            androidx.compose.ui.viewinterop.a.a(function1, b2, function2, composer3, 6, 0);
        }
        return Unit.INSTANCE;
    }
}
