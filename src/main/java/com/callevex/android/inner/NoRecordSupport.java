/*
 * Record helper variant under which no class counts as a record. isSupportedClass returns false
 * for every type, so a caller that checks it first never reaches the three lookup methods. Those
 * methods throw UnsupportedOperationException whatever arguments they get.
 */
package com.callevex.android.inner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fallback used when the JVM has no record support.
 */
public final class NoRecordSupport extends UiUtils {

    @Override
    public final boolean isSupportedClass(Class<?> type) {
        return false;
    }

    @Override
    public final Method findAccessor(Class<?> beanClass, Field beanField) {
        throw new UnsupportedOperationException(
                "Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor<?> findConstructor(Class<?> recordType) {
        throw new UnsupportedOperationException(
                "Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final String[] getDeclaredNames(Class<?> recordType) {
        throw new UnsupportedOperationException(
                "Records are not supported on this JVM, this method should not be called");
    }

}
