/*
 * Holds one untyped state, an index and a kind; each invoke uses the kind to pick one of six
 * holder composables. It casts the state to the type that composable takes and passes the index,
 * the composer and the unboxed flags through. The kind therefore fixes which state type must be
 * supplied. A state of another type fails with ClassCastException when invoke runs, not when the
 * object is built.
 */
package com.brinotia.threedimen.holder;

import androidx.compose.runtime.Composer;
import com.callevex.android.inner.TwoArgInvoker;

// Calls the holder composable chosen by kind with the state cast to its type
public final class HolderStateInvoker implements TwoArgInvoker {
    public final int    kind;
    public final Object state;
    public final int    index;

    /**
     * Parameters come in the order index, variant, state, unlike the other invokers here, which
     * take the state first.
     */
    public HolderStateInvoker(int index, int variant, Object state) {
        this.kind  = variant;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerRaw, Object flagsRaw) {
        switch (kind) {
            case 0: {

                CameraLensState s = (CameraLensState) state;
                Composer composer = (Composer) composerRaw;
                int flags = (int) flagsRaw;
                return CameraLensHolderKt.cameraLensItemBridge(s, index, composer, flags);
            }
            case 1: {

                DiyRoleSquareState s = (DiyRoleSquareState) state;
                Composer composer = (Composer) composerRaw;
                int flags = (int) flagsRaw;
                return DiyRoleHolderKt.squareItemContent(s, index, composer, flags);
            }
            case 2: {

                DiyRoleIconState s = (DiyRoleIconState) state;
                Composer composer = (Composer) composerRaw;
                int flags = (int) flagsRaw;
                return DiyRoleHolderKt.smallIconContent(s, index, composer, flags);
            }
            case 3: {

                RoleSecondCateState s = (RoleSecondCateState) state;
                Composer composer = (Composer) composerRaw;
                int flags = (int) flagsRaw;
                return RoleSecondCateHolderKt.recomposeChip(s, index, composer, flags);
            }
            case 4: {
                ThreeDimenAnimCatState s = (ThreeDimenAnimCatState) state;
                Composer composer = (Composer) composerRaw;
                int flags = (int) flagsRaw;
                return ThreeDimenAnimCatHolderKt.animCatChipContent(s, index, composer, flags);
            }
            // Reached for kind 5 and for any value outside 0 to 4, negatives included, so such a
            // kind needs a ThreeDimenFocusState.
            default: {
                ThreeDimenFocusState s = (ThreeDimenFocusState) state;
                Composer composer = (Composer) composerRaw;
                int flags = (int) flagsRaw;
                return ThreeDimenHolderKt.focusItemContent(s, index, composer, flags);
            }
        }
    }
}
