/*
 * A composable lambda that takes a composer and change flags. When the size is specified, it emits
 * a layout node whose modifier is shifted by the size's two components, measured by a policy from
 * BoxMeasurePolicies.e, and puts PanelDefaults content inside it. Otherwise it emits PanelDefaults
 * content directly with the given modifier. The two paths use different group keys.
 */
package com.callevex.android.inner;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
public final class SizedBoxContent extends Lambda implements TwoArgInvoker {
    public final long size;
    public final Modifier modifier;

    @Override // com.callevex.android.inner.TwoArgInvoker
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low bits equal to 2 mean the flags report no change. If z() also holds, N() is called
        // and the body is skipped.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.z()) {
                composerImpl.N();
                return Unit.INSTANCE;
            }
        }
        long j = this.size;
        // 9205357640488583168L is the packed value of an unspecified size
        if (j != 9205357640488583168L) {
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            // Each branch opens its own keyed group and closes it with q(false) before returning,
            // so the composer can tell the branches apart when the size switches.
            composerImpl2.S(1828881000);
            // The two components are passed as the first two offsets. The remaining two are 0,
            // with 12 as the final flags argument.
            float horizontalOffset = PackedSize.b(j);
            float verticalOffset = PackedSize.a(j);
            Modifier paddedModifier = androidx.compose.foundation.layout.c.h(this.modifier, horizontalOffset, verticalOffset, 0.0f, 0.0f, 12);
            MeasurePolicy measurePolicy = BoxMeasurePolicies.e(AlignmentCompanion.c, false);
            int i = composerImpl2.P;
            LocalValueMap localValueMap = composerImpl2.m();
            Modifier materializedModifier = UiUtils.R(composerImpl2, paddedModifier);
            CompositionLocalDefault2 compositionLocalDefault2 = ComposeNodeFactories.b;
            composerImpl2.W();
            // When O is set, l creates the node from the factory. Otherwise f0 is called instead.
            if (composerImpl2.O) {
                composerImpl2.l(compositionLocalDefault2);
            } else {
                composerImpl2.f0();
            }
            StaticHelpers.Q(composerImpl2, ComposeNodeFactories.f, measurePolicy);
            StaticHelpers.Q(composerImpl2, ComposeNodeFactories.e, localValueMap);
            ViewInteropLambda viewInteropLambda = ComposeNodeFactories.g;
            // The composite key i, read from P, is written only when O is set or the stored value
            // from I() differs, which avoids repeating the write on each recomposition.
            if (composerImpl2.O || !Intrinsics.areEqual(composerImpl2.I(), Integer.valueOf(i))) {
                MiscUtil.q(i, composerImpl2, i, viewInteropLambda);
            }
            StaticHelpers.Q(composerImpl2, ComposeNodeFactories.d, materializedModifier);
            // Content is emitted inside the node with a null modifier, because the modifier was
            // already applied to the node itself.
            PanelDefaults.b(0, 1, composerImpl2, null);
            // q(true) closes the node before q(false) closes the group. Swapping them would
            // unbalance the composer.
            composerImpl2.q(true);
            composerImpl2.q(false);
        } else {
            ComposerImpl composerImpl3 = (ComposerImpl) composer;
            composerImpl3.S(1829217412);
            // The unspecified path passes this.modifier straight to the content, with 0 instead of
            // 1 as its second argument.
            PanelDefaults.b(0, 0, composerImpl3, this.modifier);
            composerImpl3.q(false);
        }
        return Unit.INSTANCE;
    }

    public SizedBoxContent(long j, Modifier modifier) {
        // Arity 2 matches the composer and flags arguments of invoke.
        super(2);
        this.size = j;
        this.modifier = modifier;
    }
}
