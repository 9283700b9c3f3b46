/*
 * A singleton DeclarationContainer that gives no reflective access. f, k, l and p each throw
 * ReflectionNotSupportedException with the same message about local functions, lambdas, anonymous
 * functions, local variables and typealiases. getProperty returns null for any index instead of
 * throwing, so callers of that method must handle a null result.
 */
package com.callevex.android.inner;

import java.util.Collection;

public final class UnsupportedReflection extends DeclarationContainer {
    public static final UnsupportedReflection instance = new UnsupportedReflection();

    @Override
    public final Class f() {
        throw new ReflectionNotSupportedException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public final CallableDescriptor getProperty(int i) {
        return null;
    }

    @Override
    public final Collection k() {
        throw new ReflectionNotSupportedException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public final Collection l(Name name) {
        throw new ReflectionNotSupportedException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }

    @Override
    public final Collection p(Name name) {
        throw new ReflectionNotSupportedException("Introspecting local functions, lambdas, anonymous functions, local variables and typealiases is not yet fully supported in Kotlin reflection", 0);
    }
}
