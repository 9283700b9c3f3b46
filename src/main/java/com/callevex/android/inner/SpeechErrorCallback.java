/*
 * Reports failures from three steps, chosen by the index given at construction: 0 for template
 * data preparation, 1 for sound to text, and any other value for text to sound. Each branch logs
 * the code and message under its own label, then passes both to the helper's invokeFailThisThread.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class SpeechErrorCallback implements TwoArgInvoker {
    public final int index;
    public final DraftLoadTask speechHelper;

    public SpeechErrorCallback(DraftLoadTask provider, int groupIndex) {
        this.index = groupIndex;
        this.speechHelper = provider;
    }

    @Override
    public Object invoke(Object errorCode, Object message) {
        // Both arguments are cast before the branch is chosen, so a null code fails on unboxing in
        // every branch, and a null message is rejected by the parameter check.
        int code = (Integer) errorCode;
        String messages = (String) message;
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(messages, "message");
                SceneDraftBuilder.Companion.getClass();
                ErrorLogger.logCodeMessage("invokeTemplateDataPrepareWorker code: ", code, " msg: ", messages, SceneDraftBuilder.logger);
                speechHelper.invokeFailThisThread(code, messages);
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(messages, "message");
                SceneDraftBuilder.Companion.getClass();
                ErrorLogger.logCodeMessage("invokeSoundToText code: ", code, " msg: ", messages, SceneDraftBuilder.logger);
                speechHelper.invokeFailThisThread(code, messages);
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(messages, "message");
                SceneDraftBuilder.Companion.getClass();
                ErrorLogger.logCodeMessage("executeTextToSound code: ", code, " msg: ", messages, SceneDraftBuilder.logger);
                speechHelper.invokeFailThisThread(code, messages);
                return Unit.INSTANCE;
            }
        }
    }
}
