package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
/**
 * Immutable pair of two objects with null-safe value equality, hashing, and a check against two
 * value references.
 */
public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Each ValueRef is the receiver, so its own equals decides the match, and both refs must
     * match.
     */
    public final boolean matches(ValueRef firstRef, ValueRef secondRef) {
        if (!firstRef.equals(this.first) || !secondRef.equals(this.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectPair) {
            ObjectPair other = (ObjectPair) obj;
            // areEqual treats two nulls as equal, so pairs holding nulls still compare by value.
            if (Intrinsics.areEqual(this.first, other.first) && Intrinsics.areEqual(this.second, other.second)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int i = 0;
        // A null field hashes as 0, e.g. a first hash of 2 and a null second give 2*31+0 = 62.
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode + i;
    }
}
