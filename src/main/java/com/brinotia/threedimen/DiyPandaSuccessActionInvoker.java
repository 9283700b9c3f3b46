/*
 * Turns a DiyPandaSuccessActivity callback into a Kotlin no-argument Function0, so one class
 * serves three actions; the constructor's id decides which action invoke() runs and whose result
 * it returns.
 */
package com.brinotia.threedimen;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of the callbacks of {@link DiyPandaSuccessActivity}, chosen by {@code actionId}.
 */
public final class DiyPandaSuccessActionInvoker implements Function0 {
    public final int actionId;
    public final DiyPandaSuccessActivity activity;

    public DiyPandaSuccessActionInvoker(DiyPandaSuccessActivity diyPandaSuccessActivity, int actionId) {
        this.actionId = actionId;
        this.activity = diyPandaSuccessActivity;
    }

    @Override
    public final Object invoke() {
        // Id 0 maps to the secondary action and id 1 to the extra action; any other id runs
        // invokeAction.
        switch (actionId) {
            case 0:
                return DiyPandaSuccessActivity$onCreate$2$1$1.invokeSecondaryAction(activity);
            case 1:
                return DiyPandaSuccessActivity$onCreate$2$1$1.invokeExtraAction(activity);
            default:
                return DiyPandaSuccessActivity$onCreate$2$1$1.invokeAction(activity);
        }
    }
}
