/*
 * Empty abstract base type; subclasses supply all fields and behaviour.
 */
package com.callevex.android.inner;

public abstract class BaseSample {
}
