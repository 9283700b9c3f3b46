/*
 * Mutable holder for one string that starts out empty rather than null.
 */
package com.callevex.android.inner;

public final class TextHolder2 {
    public String text = "";
}
