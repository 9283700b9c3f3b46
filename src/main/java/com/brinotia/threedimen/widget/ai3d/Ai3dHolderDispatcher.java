/*
 * Forwards a Compose recomposition call to one of two row renderers picked by kind. Kind 0 renders
 * a buy-material row from Ai3dBuyMaterialState, and any other kind renders a VIP-type card from
 * Ai3dVipTypeState. Each renderer receives the stored position, the Composer and the unboxed
 * changed flags.
 */
package com.brinotia.threedimen.widget.ai3d;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

// Composable function delegate for recomposing view holder content.
public final class Ai3dHolderDispatcher implements Function2 {

    public final int kind;
    public final Object state;
    public final int position;

    public Ai3dHolderDispatcher(int position, int kind, Object state) {
        this.kind = kind;
        this.state = state;
        this.position = position;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        // The state passed to the constructor must match kind, or the cast below throws
        // ClassCastException.
        if (kind == 0) {
            Ai3dBuyMaterialState state = (Ai3dBuyMaterialState) this.state;
            Composer composer = (Composer) composerObject;
            int changed = ((Integer) changedObject).intValue();
            return Ai3dBuyHolderKt.updateAi3dBuyMaterialRow(state, this.position, composer, changed);
        } else {
            Ai3dVipTypeState state = (Ai3dVipTypeState) this.state;
            Composer composer = (Composer) composerObject;
            int changed = ((Integer) changedObject).intValue();
            return Ai3dVipTypeHolderKt.recomposeAi3dVipTypeCard(state, this.position, composer, changed);
        }
    }
}
