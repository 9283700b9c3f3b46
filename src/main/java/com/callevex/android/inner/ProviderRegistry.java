/*
 * Builds the static providers list once, at class initialization, from a single DefaultProvider.
 * Any Throwable raised while creating the iterator is rethrown as a ServiceConfigurationError
 * during class init.
 */
package com.callevex.android.inner;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ProviderRegistry {
    public static final List providers;

    static {
        Iterator it;
        try {
            it = Arrays.asList(new DefaultProvider[]{new DefaultProvider()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        providers = Iterables.toList(Iterables.toSequence(it));
    }
}
