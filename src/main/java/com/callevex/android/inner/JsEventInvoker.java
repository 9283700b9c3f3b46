/*
 * Forwards a String callback to one of two JsEventInterface handlers, chosen by kind, passing
 * along the stored interface and eventName.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import com.brinotia.android.ui.webview.js.JsEventInterface;

public final class JsEventInvoker implements Function1 {
    /**
     * 0 selects onLocalImageSaved; every other value selects onLocalPathRequested.
     */
    public final int kind;
    public final JsEventInterface eventInterface;
    /**
     * Sent unchanged as the second argument to whichever handler runs, ahead of the string given
     * to invoke.
     */
    public final String eventName;

    public JsEventInvoker(JsEventInterface jsEventInterface, String str, int i) {
        this.kind = i;
        this.eventInterface = jsEventInterface;
        this.eventName = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String it = (String) obj;
                return JsEventInterface.onLocalImageSaved(this.eventInterface, this.eventName, it);
            default:
                String it2 = (String) obj;
                return JsEventInterface.onLocalPathRequested(this.eventInterface, this.eventName, it2);
        }
    }
}
