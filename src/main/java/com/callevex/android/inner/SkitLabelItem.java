/*
 * Value holder for a label name and its selected flag, with equality, hashing and text all built
 * from both fields.
 */
package com.callevex.android.inner;

public final class SkitLabelItem {
    public String name;
    public boolean selected;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof SkitLabelItem) {
                SkitLabelItem otherItem = (SkitLabelItem) other;
                // name must be non-null here and in hashCode, since both call methods on it
                // directly.
                if (!name.equals(otherItem.name) || selected != otherItem.selected) {
                    return false;
                }
                return true;
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int nameHash = name.hashCode();
        // Example: a name hash of h with selected true gives 31·h + 1231.
        return Boolean.valueOf(selected).hashCode() + nameHash * 31;
    }

    @Override
    public final String toString() {
        return "SkitLabelItem(name=" + name + ", isSelected=" + selected + ")";
    }
}
