/*
 * Empty abstract class with no members; subclasses inherit no state or behavior.
 */
package com.callevex.android.inner;

public abstract class AbstractPlaceholder {}
