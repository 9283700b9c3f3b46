/*
 * Subclass of AnimationRunner implementing BaseInterface, with no members of its own.
 */
package com.callevex.android.inner;

public final class TextInputFilter extends AnimationRunner implements BaseInterface {
}
