package com.callevex.android.inner;

/**
 * Declares no methods.
 */
public interface Callback {}
