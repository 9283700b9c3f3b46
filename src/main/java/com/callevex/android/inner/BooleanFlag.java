/*
 * Boolean value type that passes its value to its base class and offers shared TRUE and FALSE
 * instances.
 */
package com.callevex.android.inner;

public final class BooleanFlag extends BooleanValueBase {
    public BooleanFlag(boolean value) {
        super(value);
    }

    public static final BooleanFlag FALSE = new BooleanFlag(false);
    public static final BooleanFlag TRUE = new BooleanFlag(true);
}
