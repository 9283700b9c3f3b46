/*
 * Creates one shared CodeCountdownHelper when the class loads, built around a ViewHideHelper
 * constructed with the argument 3.
 */
package com.callevex.android.inner;

public abstract class DefaultsHolder2 {
    public static final CodeCountdownHelper DEFAULT_CONFIG;

    static {
        int i = ConfigValues.DEFAULT;
        ViewHideHelper viewHideHelper = new ViewHideHelper(3);
        DEFAULT_CONFIG = new CodeCountdownHelper(viewHideHelper);
    }
}
