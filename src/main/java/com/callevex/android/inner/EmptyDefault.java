/*
 * Adds no members to DefaultBase; it is a final, empty subclass.
 */
package com.callevex.android.inner;

public final class EmptyDefault extends DefaultBase {
}
