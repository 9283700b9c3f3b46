/*
 * A two-argument composable lambda that takes a Composer and a change bitmask and draws one of two
 * layers of a screen, chosen by the index given at construction. Index 0 renders the screen from
 * the holder's current UI state. Any other index wraps a fresh index-0 instance in a themed
 * composable, so both layers share one holder.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
public final class ComposeLambdaWrapper2 implements TwoArgInvoker {
    public final int index;
    public final ComposeMaterialHolder holder;

    public ComposeLambdaWrapper2(ComposeMaterialHolder composeMaterialHolder, int i) {
        this.index = i;
        this.holder = composeMaterialHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // Skip when the inputs are unchanged and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Reads uiState's current value on each recomposition and renders it. The cast
                // assumes the state holds a UiState.
                SizeModifiers.renderScreen((UiState) this.holder.uiState.getValue(), composer, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.isSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Builds the inner content as an index-0 wrapper over the same holder, so the
                // theme layer and its content read the same state.
                ViewExtensions.themed(ViewExtensions.composableLambda(1859873132, new ComposeLambdaWrapper2(this.holder, 0), composer2), composer2, 6);
                return Unit.INSTANCE;
        }
    }
}
