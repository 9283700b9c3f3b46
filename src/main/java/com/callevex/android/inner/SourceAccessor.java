/*
 * A no-argument function that returns the ResourceRegistry2.registry entry for owner.first when
 * kind is 0 and for owner.second otherwise, reading the owner's fields on every call.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
public final class SourceAccessor implements Function0 {
    public final int kind;
    public final SourceHolder owner;

    public SourceAccessor(SourceHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ResourceRegistry2.registry.get(owner.first);
            default:
                return ResourceRegistry2.registry.get(owner.second);
        }
    }
}
