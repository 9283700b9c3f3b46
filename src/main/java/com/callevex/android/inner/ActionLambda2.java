/*
 * Adapts a two-argument call into one of two composable calls, chosen by kind. The call is given
 * the stored tag, both actions and the composer taken from the first argument.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
public final class ActionLambda2 implements TwoArgInvoker {

    public final int kind;
    public final String tag;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    public ActionLambda2(String str, Function0 producer, Function0 producer2, int mask, int kind) {
        this.kind = kind;
        this.tag = str;
        this.primaryAction = producer;
        this.secondaryAction = producer2;
    }


    /**
     * Kind 0 renders through ActionControl.ActionGroup, and every other kind value goes to
     * OffsetUtils.Banner. The first argument must be a Composer or the cast fails. Both branches
     * pass changedFlags(1) and return Unit.
     */
    @Override public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {

                Composer composer = (Composer) obj;
                Function0 producer = this.primaryAction;
                Function0 producer2 = this.secondaryAction;
                ActionControl.ActionGroup(this.tag, producer, producer2, composer, IntUtils.changedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                Function0 producer3 = this.primaryAction;
                Function0 producer4 = this.secondaryAction;
                OffsetUtils.Banner(this.tag, producer3, producer4, composer2, IntUtils.changedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
