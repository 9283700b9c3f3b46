/*
 * Supplies a Kotlin Function object through its single method.
 */
package com.callevex.android.inner;

import kotlin.Function;
public interface MarkerBaseProvider {
    Function provide();
}
