package com.callevex.android.inner;

/**
 * Final exception type; both constructors only forward to DecodeException2.
 */
public final class AppException2 extends DecodeException2 {
    public AppException2(String str) {
        super(str);
    }

    public AppException2(String str, Throwable th) {
        super(str, th);
    }
}
