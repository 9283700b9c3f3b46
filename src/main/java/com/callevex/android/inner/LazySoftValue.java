/*
 * Returns a lazily computed value and caches it through a SoftReference, so the garbage collector
 * may clear it under memory pressure and invoke then runs the initializer again. Passing a
 * non-null constructor argument seeds the cache. A computed null is stored as the sentinel, so it
 * is cached like any other result.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import java.lang.ref.SoftReference;

public final class LazySoftValue implements Function0 {
    public final Function0 initializer;
    public volatile SoftReference cachedValue;
    // Stored in place of a null value so that a computed null is cached too.
    public static final ViewHideHelper nullSentinel = new ViewHideHelper(17);

    public LazySoftValue(Object obj, Function0 producer) {
        if (producer == null) {
            // A null initializer is rejected at construction, so invoke can always call it.
            throw new IllegalArgumentException("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
        }
        this.cachedValue = null;
        this.initializer = producer;
        if (obj != null) {
            this.cachedValue = new SoftReference(obj);
        }
    }

    @Override
    public final Object invoke() {
        Object nullSentinel2 = nullSentinel;
        SoftReference softReference2 = this.cachedValue;
        if (softReference2 != null) {
            Object obj = softReference2.get();
            if (obj != null) {
                if (obj == nullSentinel2) {
                    obj = null;
                }
                return obj;
            }
        }
        // This is reached when nothing is cached yet or the soft reference was cleared.
        Object result = this.initializer.invoke();
        if (result != null) {
            nullSentinel2 = result;
        }
        // The reference is replaced rather than updated, and the real result is returned,
        // including null.
        this.cachedValue = new SoftReference(nullSentinel2);
        return result;
    }
}
