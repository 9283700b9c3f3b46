package com.callevex.android.inner;

public final class FlagResetAction extends LambdaBase implements Producer {
    public final int mode;
    public final FloatSource target;

    public FlagResetAction(int mode, FloatSource target) {
        super(0);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Both modes do the same thing: clear the target's active flag and return Unit.
     */
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.target.active = false;
                return Unit.INSTANCE;
            default:
                this.target.active = false;
                return Unit.INSTANCE;
        }
    }
}
