/*
 * Contract for reusing objects: acquire hands one out, and release takes one back and returns a
 * boolean.
 */
package com.callevex.android.inner;

public interface ObjectPool {

    Object acquire();

    boolean release(Object instance);
}
