/*
 * An interface that adds no members of its own to kotlin.Function, so implementers take on only
 * that contract.
 */
package com.callevex.android.inner;

import kotlin.Function;
public interface ActionCallback2 extends Function
{
}
