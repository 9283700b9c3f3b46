/*
 * Zero-argument factory: kind 0 builds a new FactoryProduct around the owner on every call, and
 * any other kind returns the owner's items passed through CollectionsUtil.wrap.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
public final class ProviderFactory implements Function0 {
    public final int kind;
    public final FactoryOwner provider;

    public ProviderFactory(FactoryOwner factoryOwner, int i) {
        this.kind = i;
        this.provider = factoryOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new FactoryProduct(this.provider);
            default:
                return CollectionsUtil.wrap(this.provider.items);
        }
    }
}
