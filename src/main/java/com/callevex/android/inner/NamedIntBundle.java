/*
 * Pairs a name with an int value, and defines the bundle keys for the two.
 */
package com.callevex.android.inner;

public final class NamedIntBundle implements BundleConvertible {
    public static final String KEY_NAME;
    public static final String KEY_VALUE;
    public final String name;
    public final int value;

    static {
        String info = RuntimeInfo.DESCRIPTION;
        // These are the base-36 strings of 0 and 1, so the keys are "0" and "1".
        KEY_NAME = Integer.toString(0, 36);
        KEY_VALUE = Integer.toString(1, 36);
    }

    public NamedIntBundle(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
