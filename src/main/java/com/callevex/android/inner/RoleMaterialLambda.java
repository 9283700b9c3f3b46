/*
 * Two-argument callback that forwards its stored ints and material, together with an a41 value and
 * an Integer, to one of two functions in DiyRoleMaterialHolderKt. kind 0 calls
 * recomposeStatusLabel, and any other kind calls recomposeStatusLabelAgain.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.holder.DiyRoleMaterialHolderKt;

public final class RoleMaterialLambda implements jo2 {
    public final int kind;
    public final int firstArg;
    public final om4 material;
    public final int secondArg;
    public final int thirdArg;

    /**
     * Parameter order is firstArg, secondArg, thirdArg, kind, modifier. This differs from the
     * field order, so callers must pass values in this order.
     */
    public RoleMaterialLambda(int firstArg, int secondArg, int thirdArg, int kind, om4 modifier) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.material = modifier;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // obj2 is unboxed with intValue, so it must be a non-null Integer. obj is cast to
                // a41.
                return DiyRoleMaterialHolderKt.recomposeStatusLabel(this.firstArg, this.material, this.secondArg, this.thirdArg, (a41) obj, ((Integer) obj2).intValue());
            default:
                return DiyRoleMaterialHolderKt.recomposeStatusLabelAgain(this.firstArg, this.material, this.secondArg, this.thirdArg, (a41) obj, ((Integer) obj2).intValue());
        }
    }
}
