/*
 * Adapts a stored Function0 to a two-argument invoke call by handing it, with the first argument
 * cast to a41, to one of eight static functions chosen by the kind fixed at construction. Every
 * branch passes the same flags from IntUtils.changedFlags(1), and invoke returns Unit.INSTANCE in
 * every case.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class ActionInvoker implements TwoArgInvoker {
    public final int kind;
    public final Function0 action;

    /**
     * The middle int argument is accepted but not stored, so two instances that differ only in it
     * behave the same.
     */
    public ActionInvoker(Function0 action, int ignored, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // changedArg is never read, so any flags from the caller are dropped; a first argument
        // that is not an a41 fails this cast with ClassCastException before any branch runs.
        a41 composer = (a41) composerArg;
        switch (kind) {
            case 0: {
                int changed = IntUtils.changedFlags(1);
                BaseFragment3.actionContent(action, composer, changed);
                break;
            }
            case 1: {
                int changed = IntUtils.changedFlags(1);
                ActionViews.actionView(action, composer, changed);
                break;
            }
            case 2: {
                int changed = IntUtils.changedFlags(1);
                IntUtils.actionContent(action, composer, changed);
                break;
            }
            case 3: {
                int changed = IntUtils.changedFlags(1);
                ActionViews.actionItem(action, composer, changed);
                break;
            }
            case 4: {
                int changed = IntUtils.changedFlags(1);
                ClickableViews.clickableView(action, composer, changed);
                break;
            }
            case 5: {
                int changed = IntUtils.changedFlags(1);
                ComposeUiHelpers.actionContent(action, composer, changed);
                break;
            }
            case 6: {
                int changed = IntUtils.changedFlags(1);
                CallbackViews.callbackView(action, composer, changed);
                break;
            }
            // Any kind outside 0 to 6, negative values included, reaches actionLayout.
            default: {
                int changed = IntUtils.changedFlags(1);
                ActionLayouts.actionLayout(action, composer, changed);
                break;
            }
        }
        // Returns the same Unit.INSTANCE value whatever kind ran.
        return Unit.INSTANCE;
    }
}
