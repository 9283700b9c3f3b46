package com.callevex.android.inner;

/**
 * No fields or methods; only the type itself carries meaning.
 */
public final class EmptyPlaceholder {}
