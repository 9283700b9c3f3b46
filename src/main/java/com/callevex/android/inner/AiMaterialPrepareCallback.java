/*
 * Adapts one of two static handlers of the prepare callback to a one-argument function. The stored
 * variant picks the handler, and that handler receives the string argument together with the
 * captured proxy, response and callback. The fields are final, so the instance can be invoked
 * repeatedly with the same captured values.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import com.alnedex.android.direct.service.bean.material.ThreeDimenAIMaterialInfoResp;
import com.brinotia.threedimen.ai.proxy.AIMakeCoreProxy;
import com.brinotia.threedimen.ai.proxy.AIMakeCoreProxy$invokeThreeDimenAiMaterialPrepare$1;

public final class AiMaterialPrepareCallback implements Function1 {
    /**
     * Selects the handler: 0 routes to onMaterialTextReady, and any other value routes to
     * onTextToSoundSuccess.
     */
    public final int variant;
    public final AIMakeCoreProxy proxy;
    public final ThreeDimenAIMaterialInfoResp resp;
    public final AIMakeCoreProxy$invokeThreeDimenAiMaterialPrepare$1 callback;

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    AIMakeCoreProxy$invokeThreeDimenAiMaterialPrepare$1 prepareCallback = this.callback;
                    // The argument is cast to String, so an argument of another type fails with
                    // ClassCastException before either handler runs.
                    String str = (String) obj;
                    return AIMakeCoreProxy$invokeThreeDimenAiMaterialPrepare$1.onMaterialTextReady(this.proxy, this.resp, prepareCallback, str);
                }
            default:
                {
                    AIMakeCoreProxy$invokeThreeDimenAiMaterialPrepare$1 prepareCallback = this.callback;
                    String str2 = (String) obj;
                    return AIMakeCoreProxy$invokeThreeDimenAiMaterialPrepare$1.onTextToSoundSuccess(this.proxy, this.resp, prepareCallback, str2);
                }
        }
    }

    /**
     * The int comes last in the parameter list, but it decides all the behavior of invoke.
     */
    public AiMaterialPrepareCallback(AIMakeCoreProxy aIMakeCoreProxy, ThreeDimenAIMaterialInfoResp threeDimenAIMaterialInfoResp, AIMakeCoreProxy$invokeThreeDimenAiMaterialPrepare$1 prepareCallback, int i) {
        this.variant = i;
        this.proxy = aIMakeCoreProxy;
        this.resp = threeDimenAIMaterialInfoResp;
        this.callback = prepareCallback;
    }
}
