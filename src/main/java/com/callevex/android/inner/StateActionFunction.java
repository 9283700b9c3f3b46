/*
 * Zero-argument callback that runs one action on a PayCallbackState, chosen by mode. Modes 0 to 3
 * make one call and return true, modes 4 to 6 add a refresh and return Unit, and any other mode
 * calls dismiss.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
/**
 * Lambda that runs one of several actions on a PayCallbackState, chosen by mode.
 */
public final class StateActionFunction extends Lambda implements Function0 {
    public final PayCallbackState controller;
    public final int mode;

    public StateActionFunction(PayCallbackState stateController, int mode) {
        super(0);
        this.mode = mode;
        this.controller = stateController;
    }

    @Override
    public final Object invoke() {
        PayCallbackState stateController = this.controller;
        switch (this.mode) {
            case 0:
                stateController.reset();
                // Returns a boxed Boolean, so the result type differs from the Unit returned by
                // modes 4 and up.
                return true;
            case 1:
                stateController.setEnabled(true);
                return true;
            case 2:
                stateController.setVisible(true);
                return true;
            case 3:
                stateController.toggle();
                return true;
            case 4:
            {
                stateController.setVisible(true);
                stateController.refresh();
                return Unit.INSTANCE;
            }
            case 5:
            {
                stateController.toggle();
                stateController.refresh();
                return Unit.INSTANCE;
            }
            case 6:
            {
                stateController.reset();
                stateController.refresh();
                return Unit.INSTANCE;
            }
        }
        // Reached for any mode outside 0 to 6, because every case returns and the switch has no
        // default.
        stateController.dismiss();
        return Unit.INSTANCE;
    }
}
