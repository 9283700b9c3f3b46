/*
 * Zero-argument action bound to an ng6. Its case index picks what is done to the owner's
 * MenuFilterController, and it always returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class PidanRefreshAction implements Function0 {
    public final int caseIndex;
    public final ng6 owner;

    public PidanRefreshAction(ng6 owner, int i) {
        this.caseIndex = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Case 0 hides loading and, only when itemList is empty, makes binding view b visible
            // (0 is View.VISIBLE). Every other index just calls finishLoading.
            case 0:
                MenuFilterController menuFilterController = this.owner.a;
                menuFilterController.hideLoading();
                if (menuFilterController.itemList.isEmpty()) {
                    menuFilterController.binding.b.setVisibility(0);
                }
                return Unit.INSTANCE;
            default:
                this.owner.a.finishLoading();
                return Unit.INSTANCE;
        }
    }
}
