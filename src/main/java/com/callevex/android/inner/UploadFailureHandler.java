/*
 * Handles an upload failure reported as an Integer code and a String message, routed by kind. Kind
 * 0, and any kind other than 1, passes the code and a built message to the host listener's
 * onWorkUploadFail. Kind 1 checks its arguments and that the listener is set, but reports nothing.
 * In every kind the host's listener must be initialized first, or invoke throws
 * UninitializedPropertyAccessException.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class UploadFailureHandler implements TwoArgInvoker {
    public final int kind;
    public final ComponentHost host;

    public UploadFailureHandler(ComponentHost componentHost, int i) {
        this.kind = i;
        this.host = componentHost;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                String str = (String) obj2;
                // A null message is rejected here before the host is touched. An obj that is not
                // an Integer fails its cast even earlier.
                Intrinsics.checkNotNullParameter(str, "message");
                ComponentHost componentHost = this.host;
                MultiAdapter multiAdapter = componentHost.listener;
                if (multiAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onWorkUploadListener");
                    throw null;
                }
                // For code 404 and message timeout, the listener receives 404 and "Upload
                // PlayScript Detail Fail! code 404, message timeout".
                multiAdapter.onWorkUploadFail(intValue, "Upload PlayScript Detail Fail! code " + intValue + ", message " + str);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj).intValue();
                Intrinsics.checkNotNullParameter((String) obj2, "message");
                ComponentHost componentHost2 = this.host;
                if (componentHost2.listener != null) {
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("onWorkUploadListener");
                throw null;
            default:
                int intValue2 = ((Integer) obj).intValue();
                String str2 = (String) obj2;
                Intrinsics.checkNotNullParameter(str2, "message");
                ComponentHost componentHost3 = this.host;
                MultiAdapter multiAdapter3 = componentHost3.listener;
                if (multiAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onWorkUploadListener");
                    throw null;
                }
                multiAdapter3.onWorkUploadFail(intValue2, "Upload PlayScript Detail Fail! code " + intValue2 + ", message " + str2);
                return Unit.INSTANCE;
        }
    }
}
