/*
 * Turns a focus choice, a secure policy and a clipping choice into an int of window flags plus
 * four booleans, and compares and hashes over all five.
 */
package com.callevex.android.inner;

public final class WindowFlags {
    public final int flags;
    public final boolean isSingleLine;
    public final boolean isEnabled;
    public final boolean isSelectable;
    public final boolean isVisible;

    public WindowFlags(boolean focusable, int securePolicy, boolean clippingEnabled) {
        TypeMapperDelegate typeMapperDelegate = WindowDefaults.DEFAULT_DELEGATE;
        // 262144 is always set; 8 joins it when not focusable, 8192 when securePolicy is 2, and
        // 512 when clipping is off. Example: false, 2, true gives 262144 | 8 | 8192 = 270344.
        int i2 = 262144;
        if (!focusable) {
            i2 = 262144 | 8;
        }
        if (securePolicy == 2) {
            i2 |= 8192;
        }
        if (!clippingEnabled) {
            i2 |= 512;
        }
        this.flags = i2;
        // True only for policy 1; 2 and every other value leave it false.
        this.isSingleLine = securePolicy == 1;
        this.isEnabled = true;
        this.isSelectable = true;
        this.isVisible = true;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WindowFlags)) {
            return false;
        }
        WindowFlags windowFlags = (WindowFlags) other;
        return this.flags == windowFlags.flags && this.isSingleLine == windowFlags.isSingleLine && this.isEnabled == windowFlags.isEnabled && this.isSelectable == windowFlags.isSelectable && this.isVisible == windowFlags.isVisible;
    }

    public final int hashCode() {
        // Folds flags and the four booleans together with factor 31, then adds the hash of a
        // constant false.
        return Boolean.hashCode(false) + EnumNames.combineHash(EnumNames.combineHash(EnumNames.combineHash(EnumNames.combineHash(this.flags * 31, 31, this.isSingleLine), 31, this.isEnabled), 31, this.isSelectable), 31, this.isVisible);
    }
}
