/*
 * A checked exception type with no fields, message or constructors of its own.
 */
package com.callevex.android.inner;

public final class ValidationException extends Exception {
}
