package com.callevex.android.inner;

/**
 * This class has no members and only supplies a type name.
 */
public final class EmptyHolderTwo
{
}
