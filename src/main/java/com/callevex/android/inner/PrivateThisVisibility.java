/*
 * Provides one shared visibility value named "private_to_this" with flag false; its describe
 * method always returns the same fixed text.
 */
package com.callevex.android.inner;

public final class PrivateThisVisibility extends NamedBooleanEnum {
    public static final PrivateThisVisibility INSTANCE = new PrivateThisVisibility("private_to_this", false);

    @Override
    public final String describe() {
        return "private/*private to this*/";
    }

    public PrivateThisVisibility(String name, boolean codeLink) {
        super(name, codeLink);
    }
}
