package com.callevex.android.inner;

/**
 * Has no members and carries no state or behaviour.
 */
public final class Placeholder37 {
}
