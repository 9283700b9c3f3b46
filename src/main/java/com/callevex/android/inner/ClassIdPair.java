/*
 * Pairs a required classId with a parent that may be null, but equality and hashing look at
 * classId alone, so two pairs that differ only in parent count as duplicates in hash-based sets
 * and maps.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class ClassIdPair {
    public final nv0 classId;
    public final cv0 parent;

    public ClassIdPair(nv0 classId, cv0 parent) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        this.classId = classId;
        this.parent = parent;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ClassIdPair) && Intrinsics.areEqual(this.classId, ((ClassIdPair) obj).classId);
    }

    @Override
    public int hashCode() {
        return this.classId.hashCode();
    }
}
