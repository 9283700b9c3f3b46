/*
 * A property reference whose get reads from its receiver according to mode. Mode 0 calls
 * getLayoutDirection_2 on an am, and any other mode calls getValue on a br4. invoke returns get,
 * while b and c delegate to the reflected tl3.
 */
package com.callevex.android.inner;

public final class ReflectivePropertyRef extends rq4 implements tl3 {
    public final int mode;

    public ReflectivePropertyRef(int i, int i2, Class cls, Object obj, String str, String str2) {
        // The first int goes to the superclass; only the second one selects the getter.
        super(obj, cls, str, str2, i);
        this.mode = i2;
    }

    @Override
    public final rm3 b() {
        return ((tl3) getReflected()).b();
    }

    @Override
    public final GridItemScope c() {
        return ((tl3) getReflected()).c();
    }

    @Override
    public final jk3 computeReflected() {
        return h36.a.d(this);
    }

    @Override
    public final Object get() {
        Object obj = this.receiver;
        switch (this.mode) {
            case 0:
                return ((am) obj).getLayoutDirection_2();
            default:
                return ((br4) obj).getValue();
        }
    }

    @Override
    public final Object invoke() {
        return get();
    }
}
