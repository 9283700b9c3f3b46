/*
 * One-argument function that resolves a scope for a Name through the resolver's components, using
 * FOR_NON_TRACKED_SCOPE. Kind 0 calls resolveScopeLazy and any other kind calls resolveScope. The
 * resolver's wrapResult then pairs the name with the result. A null name is reported with code 8
 * or 4, depending on the branch.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
public final class ScopeResolverLambda implements Function1 {
    public final int kind;
    public final KotlinTypeResolver resolver;

    public ScopeResolverLambda(KotlinTypeResolver kotlinTypeResolver, int i) {
        this.kind = i;
        this.resolver = kotlinTypeResolver;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Name it = (Name) obj;
                if (it == null) {
                    KotlinTypeResolver.reportNullArgument(8);
                    // In Java, throw null raises a NullPointerException; this is reached only if
                    // reportNullArgument returns normally.
                    throw null;
                }
                KotlinTypeResolver kotlinTypeResolver = this.resolver;
                // The resolver is used twice: once to reach its components and once to wrap the
                // result.
                return kotlinTypeResolver.wrapResult(it, kotlinTypeResolver.getComponents().resolveScopeLazy(it, LookupLocation.FOR_NON_TRACKED_SCOPE));
            default:
                Name it2 = (Name) obj;
                if (it2 == null) {
                    KotlinTypeResolver.reportNullArgument(4);
                    throw null;
                }
                KotlinTypeResolver kotlinTypeResolver2 = this.resolver;
                return kotlinTypeResolver2.wrapResult(it2, kotlinTypeResolver2.getComponents().resolveScope(it2, LookupLocation.FOR_NON_TRACKED_SCOPE));
        }
    }
}
