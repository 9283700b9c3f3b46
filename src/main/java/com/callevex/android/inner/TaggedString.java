package com.callevex.android.inner;

public final class TaggedString {
    public static final String KEY_VALUE;

    /** The tag string. */
    public final String value;

    static {
        String text = Constants.i;
        // Zero in base 36 is "0", so KEY_VALUE always holds "0".
        KEY_VALUE = Integer.toString(0, 36);
    }

    /**
     * Creates a tagged string.
     *
     * @param value The string that identifies the tagged object.
     */
    public TaggedString(String value) {
        this.value = value;
    }
}
