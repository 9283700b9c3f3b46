package com.callevex.android.inner;

/**
 * Declares no members and serves only as a type.
 */
public final class Placeholder {}
