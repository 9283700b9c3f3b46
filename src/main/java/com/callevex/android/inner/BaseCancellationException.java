/*
 * Abstract base for unchecked cancellation exceptions; it adds no members.
 */
package com.callevex.android.inner;

import java.util.concurrent.CancellationException;

public abstract class BaseCancellationException extends CancellationException {
}
