package com.callevex.android.inner;

/**
 * Empty final class with no fields or methods, only its implicit constructor.
 */
public final class Placeholder32 {
}
