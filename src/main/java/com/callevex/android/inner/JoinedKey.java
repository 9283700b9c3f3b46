/*
 * An immutable pair of an Integer and an arbitrary object, used as a composite key. Equality
 * requires both parts to match. The right part is compared null-safely, but left must be non-null,
 * since equals and hashCode call methods on it.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class JoinedKey {
    public final Integer left;
    public final Object right;

    public JoinedKey(Integer left, Object right) {
        this.left = left;
        this.right = right;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JoinedKey)) {
            return false;
        }
        JoinedKey joinedKey = (JoinedKey) obj;
        if (!this.left.equals(joinedKey.left) || !Intrinsics.areEqual(this.right, joinedKey.right)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.left.hashCode() * 31;
        Object right = this.right;
        // Enums hash by ordinal rather than by Enum.hashCode, which is identity-based, so the hash
        // does not vary between runs. For example, left 2 with a null right gives 62.
        if (right instanceof Enum) {
            return ((Enum) right).ordinal() + hashCode;
        }
        if (right != null) {
            return right.hashCode() + hashCode;
        }
        return hashCode;
    }

    public final String toString() {
        return "JoinedKey(left=" + this.left + ", right=" + this.right + ")";
    }
}
