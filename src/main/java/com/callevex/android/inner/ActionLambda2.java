package com.callevex.android.inner;

/**
 * Kind 0 composes ActionGroup, and any other kind composes Banner. Both get the same tag and the
 * same two actions.
 */
public final class ActionLambda2 implements TwoArgInvoker {

    public final int kind;
    public final String tag;
    public final Producer primaryAction;
    public final Producer secondaryAction;

    public ActionLambda2(String str, Producer producer, Producer producer2, int mask, int kind) {
        this.kind = kind;
        this.tag = str;
        this.primaryAction = producer;
        this.secondaryAction = producer2;
    }


    @Override public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {

                Composer composer = (Composer) obj;
                Producer producer = this.primaryAction;
                Producer producer2 = this.secondaryAction;
                ActionControl.ActionGroup(this.tag, producer, producer2, composer, IntUtils.changedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                Producer producer3 = this.primaryAction;
                Producer producer4 = this.secondaryAction;
                OffsetUtils.Banner(this.tag, producer3, producer4, composer2, IntUtils.changedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
