/*
 * A SystemBarsController whose c() is true when the appearance bits read from b include 8, the
 * light-status-bar flag of WindowInsetsController.
 */
package com.callevex.android.inner;

import android.view.Window;

public final class LightStatusBarHelper extends SystemBarsController {
    public LightStatusBarHelper(Window window, ProxyHolder proxyHolder) {
        super(window, proxyHolder);
    }

    @Override // com.callevex.android.inner.SystemBarsController
    public final boolean c() {
        return (b.getSystemBarsAppearance() & 8) != 0;
    }
}
