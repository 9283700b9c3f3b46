package com.callevex.android.inner;

/**
 * Stateless class with no fields or methods; instances differ only by identity.
 */
public final class EmptyToken {}
