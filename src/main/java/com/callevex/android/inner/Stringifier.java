/*
 * Single-method interface that turns any value into its string form.
 */
package com.callevex.android.inner;

public interface Stringifier {
    String format(Object value);
}
