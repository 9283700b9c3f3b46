/*
 * Adapts two click handlers of DiyNewRoleBodyPartFragment$initPartUi$1 to a Function1 taking a
 * View. Kind 0 calls onShowDownClick and any other kind calls onShowUpClick, passing the owner and
 * the view and returning what the handler returns.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import android.view.View;

import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment$initPartUi$1;

public final class PartUiCallback implements Function1 {

    public final DiyNewRoleBodyPartFragment$initPartUi$1 owner;
    public final int kind;


    @Override
    public final Object invoke(final Object view) {
        switch (kind) {
            case 0:
                return DiyNewRoleBodyPartFragment$initPartUi$1.onShowDownClick(owner, (View) view);
            default:
                return DiyNewRoleBodyPartFragment$initPartUi$1.onShowUpClick(owner, (View) view);
        }
    }


    public PartUiCallback(DiyNewRoleBodyPartFragment$initPartUi$1 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
