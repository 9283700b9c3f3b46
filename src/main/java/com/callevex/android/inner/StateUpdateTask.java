/*
 * Callback that loads a key, an item list and a flag into a ThreeDimenPropProxy, asks the proxy to
 * update, then hides its loading view. Mode 0 replaces the proxy's items, and any other mode
 * appends to them.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import java.util.List;

public final class StateUpdateTask implements Function0 {
    public final int mode;
    public final ThreeDimenPropProxy proxy;
    public final String key;
    public final List items;
    public final boolean flag;

    @Override
    public final Object invoke()
    {
        switch (mode) {

            default:{
                ThreeDimenPropProxy threeDimenPropProxy = proxy;
                threeDimenPropProxy.key = key;
                threeDimenPropProxy.items.addAll(items);
                // The fields are set before update runs so it sees the new values; visibility 8 is
                // View.GONE, which removes the loading view from layout.
                threeDimenPropProxy.flagState.setValue(flag);
                threeDimenPropProxy.update();
                threeDimenPropProxy.binding.loadingView.setVisibility(8);
                return Unit.INSTANCE;
            }
            case 0:{
                proxy.key = key;
                // Clearing first makes this mode a full replacement rather than an append.
                proxy.items.clear();
                proxy.items.addAll(items);
                proxy.flagState.setValue(flag);
                proxy.update();
                proxy.binding.loadingView.setVisibility(8);
                return Unit.INSTANCE;
            }
        }
    }

    public StateUpdateTask(ThreeDimenPropProxy proxy, String key, List items, boolean flag, int mode) {
        this.mode = mode;
        this.proxy = proxy;
        this.key = key;
        this.items = items;
        this.flag = flag;
    }
}
