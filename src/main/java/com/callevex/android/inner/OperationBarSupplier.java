/*
 * Function0 that, on each invoke, returns the result of one of three lookups on the stored
 * OperationBar, selected by action.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.widget.OperationBar;

public final class OperationBarSupplier implements Function0 {
    public final int action;
    public final OperationBar bar;

    public OperationBarSupplier(OperationBar operationBar, int action) {
        this.action = action;
        this.bar = operationBar;
    }

    @Override
    public Object invoke() {
        // Action 0 selects findTvThree and 1 selects findTvFour. Every other value, including
        // negatives, falls through to findTvFive.
        switch (this.action) {
            case 0:
                return OperationBar.findTvThree(this.bar);
            case 1:
                return OperationBar.findTvFour(this.bar);
            default:
                return OperationBar.findTvFive(this.bar);
        }
    }
}
