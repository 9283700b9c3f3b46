/*
 * Routes a click to one of three EditProxy handlers picked by kind: 0 for the edit input, 1 for
 * confirm, and any other value for the empty bar. Each handler gets the proxy and the clicked
 * view.
 */
package com.callevex.android.inner;

import android.view.View;

import com.brinotia.threedimen.proxy.diy.EditProxy;

public final class EditProxyClickListener implements View.OnClickListener {
    public final int kind;
    public final EditProxy proxy;

    public EditProxyClickListener(EditProxy proxy, int kind) {
        this.kind = kind;
        this.proxy = proxy;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                EditProxy.onEditInputClick(proxy, view);
                return;
            case 1:
                EditProxy.onEditConfirmClick(proxy, view);
                return;
            default:
                EditProxy.onEmptyBarClick(proxy, view);
                return;
        }
    }
}
