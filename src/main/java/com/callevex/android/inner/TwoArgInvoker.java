package com.callevex.android.inner;

/**
 * Callback with two untyped arguments; implementations cast them to the types they expect.
 */
public interface TwoArgInvoker extends MarkerBase
{
    Object invoke(Object first, Object second);
}
