/*
 * Zero-argument function that answers a yes/no question about its owner. Index 0 tests whether
 * owner.a.g() is above zero; any other index tests whether owner.a.g() is below owner.d.g().
 */
package com.callevex.android.inner;

public final class PagingStateCheck extends oq3 implements vn2 {
    public final int index;
    public final th6 owner;

    public PagingStateCheck(th6 owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Boolean.valueOf(this.owner.a.g() > 0);
            default:
                th6 scrollOwner = this.owner;
                return Boolean.valueOf(scrollOwner.a.g() < scrollOwner.d.g());
        }
    }
}
