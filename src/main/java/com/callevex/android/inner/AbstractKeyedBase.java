/*
 * Abstract subclass of IntUtils that declares no members of its own.
 */
package com.callevex.android.inner;

public abstract class AbstractKeyedBase extends IntUtils {
}
