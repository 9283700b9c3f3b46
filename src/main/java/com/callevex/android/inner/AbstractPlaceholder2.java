/*
 * Declares an empty abstract class with no members, usable only through subclasses.
 */
package com.callevex.android.inner;

public abstract class AbstractPlaceholder2
{
}
