/*
 * Empty final class that declares no members and cannot be extended.
 */
package com.callevex.android.inner;

public final class Placeholder23 {
}
