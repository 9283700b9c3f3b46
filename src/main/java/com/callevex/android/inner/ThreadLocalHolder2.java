/*
 * Holds one static, untyped ThreadLocal shared through this class.
 */
package com.callevex.android.inner;

public abstract class ThreadLocalHolder2 {
    public static final ThreadLocal local = new ThreadLocal<>();
}
