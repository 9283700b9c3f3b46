/*
 * Immutable value pairing an int category id with a name; two instances are equal only when both
 * the id and the name match.
 */
package com.callevex.android.inner;

public final class RoleCategory {
    public static final RoleCategoryCompanion Companion = new RoleCategoryCompanion();
    public final int cateId;
    public final String name;

    public RoleCategory(int cateId, String name) {
        this.cateId = cateId;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RoleCategory)) {
                return false;
            }
            RoleCategory roleCategory = (RoleCategory) other;
            if (this.cateId != roleCategory.cateId || !this.name.equals(roleCategory.name)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the name's hash plus 31 times the id: id 2 with name "A" gives 65 + 62 =
        // 127. A null name makes this throw NullPointerException, and equals too when the ids
        // match.
        return this.name.hashCode() + (Integer.hashCode(this.cateId) * 31);
    }

    @Override
    public final String toString() {
        return "RoleCategory(cateId=" + this.cateId + ", name=" + this.name + ")";
    }
}
