/*
 * Error handler whose behaviour depends on the mode. Mode 1 reports the throwable through the
 * context and returns true; every other mode falls back to the base class.
 */
package com.callevex.android.inner;

public class ModeErrorHandler extends AbstractWaiter {
    public final int mode;

    public ModeErrorHandler(ComposeModifier context, boolean z, int i) {
        super(context, z);
        this.mode = i;
    }

    @Override
    public boolean handleException(Throwable th) {
        switch (mode) {
            case 1:
                ListRangeChecks.reportException(this.context, th);
                return true;
            default:
                return super.handleException(th);
        }
    }
}
