package com.callevex.android.inner;

import kotlin.Function;
/**
 * Marker interface; it adds no members to Function.
 */
public interface ActionInterface extends Function {
}
