package com.callevex.android.inner;

import kotlin.Function;
/**
 * This marker interface adds no members to Function.
 */
public interface FocusTarget extends Function {
}
