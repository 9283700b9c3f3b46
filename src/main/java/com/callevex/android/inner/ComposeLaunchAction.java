/*
 * Two-argument callback that renders one action composable from captured arguments, chosen by
 * mode. Mode 0 calls BaseFragment3.actionRow and reads arg as a String. Any other mode calls
 * ComposeComponentsKt.actionItem and reads arg as a UiModifier. The first invoke argument is the
 * composer. The second is an Integer that is only checked, never used.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class ComposeLaunchAction implements TwoArgInvoker {
    public final String tag;
    public final Object arg;
    public final boolean flag;
    public final Function0 onAction;
    public final int changed;
    public final int defaultFlags;
    public final int mode;

    public ComposeLaunchAction(String tag, Object arg, boolean flag, Function0 onAction, int changed, int defaultFlags, int mode) {
        this.mode = mode;
        this.tag = tag;
        this.arg = arg;
        this.flag = flag;
        this.onAction = onAction;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                String str = (String) arg;
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                // changed | 1 sets the lowest bit before IntUtils.updateFlags. defaultFlags is
                // passed through unchanged.
                BaseFragment3.actionRow(tag, str, flag, onAction, composer, IntUtils.updateFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
            default:
                UiModifier modifier = (UiModifier) arg;
                ComposeContext composer2 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                ComposeComponentsKt.actionItem(tag, modifier, flag, onAction, composer2, IntUtils.updateFlags(changed | 1), defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
