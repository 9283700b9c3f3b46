package com.callevex.android.inner;

/**
 * Has no methods, so implementing it only tags a type.
 */
public interface MarkerInterface7 {}
