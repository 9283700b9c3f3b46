/*
 * Holds a label name and its selected flag as an immutable value, compared on both fields.
 */
package com.callevex.android.inner;

public final class SkitLabelState {
    public final String name;
    public final boolean selected;

    public SkitLabelState(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SkitLabelState)) {
                return false;
            }
            SkitLabelState state = (SkitLabelState) other;
            if (!this.name.equals(state.name) || this.selected != state.selected) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds Boolean.hashCode, which is 1231 for true and 1237 for false, to the name hash times
        // 31; name 'a' when selected gives 97 * 31 + 1231 = 4238.
        return Boolean.hashCode(this.selected) + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SkitLabelState(name=" + this.name + ", isSelected=" + this.selected + ")";
    }
}
