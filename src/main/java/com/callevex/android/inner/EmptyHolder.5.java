package com.callevex.android.inner;

/**
 * It has no fields or methods and carries no state.
 */
public final class EmptyHolder {}
