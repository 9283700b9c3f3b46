/*
 * Holder that keeps one ViewActionDelegate, fixed at construction.
 */
package com.callevex.android.inner;

public final class ProviderHolder {
    public final ViewActionDelegate provider;

    public ProviderHolder(ViewActionDelegate viewActionDelegate) {
        this.provider = viewActionDelegate;
    }
}
