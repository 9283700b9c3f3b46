/*
 * Adapts a stored name, modifier, Function0 and flag value into a two-argument Compose call that
 * renders a selectable item with one of two composables, chosen by mode.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
public final class DelegatedInvoker implements TwoArgInvoker {
    public final String name;
    public final Modifier owner;
    public final Function0 context;
    public final int flags;
    public final int mode;

    public DelegatedInvoker(String name, Modifier owner, Function0 context, int flags, int mode) {

        this.mode = mode;
        this.name = name;
        this.owner = owner;
        this.context = context;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Mode 0 uses SelectableItem and every other mode uses the fallback. The second argument
        // is ignored: the stored flags are ORed with 1 and passed through updateChangedFlags.
        switch (mode) {
            case 0:
                ComposeComponentsKt.SelectableItem(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer,
                        this.context, this.owner, this.name);
                break;
            default:
                ViewExtensions.selectableItemFallback(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.context, this.owner, this.name);
                break;
        }
        return Unit.INSTANCE;
    }
}
