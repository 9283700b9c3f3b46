/*
 * Interface with no methods; implementing it only tags a class with this type.
 */
package com.callevex.android.inner;

public interface MarkerType {}
