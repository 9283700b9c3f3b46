package com.callevex.android.inner;

/**
 * Declares no members; it has only the implicit default constructor.
 */
public final class EmptyStub {

}
