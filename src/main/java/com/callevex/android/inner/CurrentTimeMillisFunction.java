/*
 * Wraps System.currentTimeMillis as a function-reference object; the shared CURRENT_TIME instance
 * returns the current millisecond time, boxed as a Long, on each invoke.
 */
package com.callevex.android.inner;

public final class CurrentTimeMillisFunction extends FunctionReference implements BooleanProvider {
    public static final CurrentTimeMillisFunction CURRENT_TIME = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
