/*
 * Overrides g to map a key to a projection. A key that is not a ScopeProvider gives null. For a
 * ScopeProvider, a true c() on its projection yields a new z37 wrapping b() with
 * TypePosition.OUT_VARIANCE; otherwise its own projection is returned unchanged.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class OutProjectionFactory extends kx7 {
    @Override // com.callevex.android.inner.kx7
    public final ky7 g(ParameterizedDescriptor key) {
        ScopeProvider scopeProvider;
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof ScopeProvider) {
            scopeProvider = (ScopeProvider) key;
        } else {
            scopeProvider = null;
        }
        if (scopeProvider == null) {
            return null;
        }
        if (scopeProvider.getProjection().c()) {
            TypePosition typePosition = TypePosition.OUT_VARIANCE;
            zp3 type = scopeProvider.getProjection().b();
            return new z37(type, typePosition);
        }
        return scopeProvider.getProjection();
    }
}
