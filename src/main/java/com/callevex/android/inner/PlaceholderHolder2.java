/*
 * Empty final class with no members, usable only as a type or a bare instance.
 */
package com.callevex.android.inner;

public final class PlaceholderHolder2 {
}
