package com.callevex.android.inner;

/**
 * Adds no members to KeyedItem.
 */
public interface ScopedOperation extends KeyedItem {}
