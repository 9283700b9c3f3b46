/*
 * An empty final class with no fields, methods or declared constructor.
 */
package com.callevex.android.inner;

public final class Placeholder35 {
}
