/*
 * Holds two untyped captured values, an index and a kind. Each invoke casts both values to the
 * types the chosen holder function expects. It then passes them with the index, the composer and
 * the unboxed flags to that function and returns the result. The kind decides what first and
 * second mean: a state plus a Modifier, a state plus a Dp border width, or a state plus a
 * no-argument callback.
 */
package com.brinotia.threedimen.holder;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import com.callevex.android.inner.TwoArgInvoker;

// Calls the holder composable chosen by kind with two captured arguments
public final class MaterialCardInvoker implements TwoArgInvoker {
    public final int    kind;
    /**
     * Its type depends on the kind; a value that does not match the kind's cast throws
     * ClassCastException only when invoke runs.
     */
    public final Object first;
    /**
     * Cast to Modifier, Dp or Function0 for kind 0, kind 1 or the default branch respectively.
     */
    public final Object second;
    public final int    index;

    public MaterialCardInvoker(Object first, Object second, int index, int variant) {
        this.kind   = variant;
        this.first  = first;
        this.second = second;
        this.index  = index;
    }

    @Override
    public final Object invoke(Object composerRaw, Object flagsRaw) {
        switch (kind) {
            case 0: {
                // MaterialCardInvoker(DiyRoleMaterialCardState, Modifier, index, variant)
                // → DiyRoleMaterialHolderKt.recomposeImage(s, mod, index, composer, flags)
                DiyRoleMaterialCardState s = (DiyRoleMaterialCardState) first;
                Modifier mod   = (Modifier) second;
                Composer composer = (Composer) composerRaw;
                int flags = (int) flagsRaw;
                return DiyRoleMaterialHolderKt.recomposeImage(s, mod, index, composer, flags);
            }
            case 1: {
                // MaterialCardInvoker(LightColorState, Dp, index, variant)
                // → LightColorViewHolderKt.renderSubtitleStylePresetItem(s, borderWidth, index, composer, flags)
                LightColorState s           = (LightColorState) first;
                Dp borderWidth = (Dp) second;
                Composer composer           = (Composer) composerRaw;
                int flags                   = (int) flagsRaw;
                return LightColorViewHolderKt.renderSubtitleStylePresetItem(s, borderWidth, index, composer, flags);
            }
            // Any kind other than 0 or 1 ends here, not only 2.
            default: {  // case 2
                // MaterialCardInvoker(ThreeDimenFontState, Producer, index, variant)
                // → ThreeDimenFontHolderKt.renderThreeDimenFontItem(s, notifyInsert, index, composer, flags)
                ThreeDimenFontState s        = (ThreeDimenFontState) first;
                Function0 notifyInsert = (Function0) second;
                Composer composer            = (Composer) composerRaw;
                int flags                    = (int) flagsRaw;
                return ThreeDimenFontHolderKt.renderThreeDimenFontItem(s, notifyInsert, index, composer, flags);
            }
        }
    }
}
