package com.callevex.android.inner;

/**
 * Declares no members of its own.
 */
public interface ActionCallback2 extends MarkerBase
{
}
