/*
 * Kotlin function type whose single call takes two untyped arguments.
 */
package com.callevex.android.inner;

import kotlin.Function;
public interface TwoArgInvoker extends Function
{
    Object invoke(Object first, Object second);
}
