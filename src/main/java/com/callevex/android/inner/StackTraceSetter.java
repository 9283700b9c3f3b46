/*
 * Sets the second argument, a StackTraceElement array, as the stack trace of the first argument, a
 * Throwable.
 */
package com.callevex.android.inner;

import java.util.function.BiConsumer;

/**
 * 将堆栈元素数组设置到异常上。
 */
public final class StackTraceSetter implements BiConsumer {
    @Override
    public final void accept(Object t, Object u) {
        ((Throwable) t).setStackTrace((StackTraceElement[]) u);
    }
}
