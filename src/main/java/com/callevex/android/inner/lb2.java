/*
 * DataReadException subclass that passes its cause, optional message and int straight to the
 * parent.
 */
package com.callevex.android.inner;

public final class lb2 extends DataReadException {
    public lb2(Exception exception, int i) {
        super(exception, i);
    }

    public lb2(String str, Exception exception, int i) {
        super(str, exception, i);
    }
}
