/*
 * Value object that pairs a class identifier with a list, with equality, hashing and a readable
 * string built from both fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ClassRequest {
    public final ClassIdentifier classId;
    public final List typeParametersCount;

    public ClassRequest(ClassIdentifier classId, List typeParametersCount) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        this.classId = classId;
        this.typeParametersCount = typeParametersCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassRequest)) {
            return false;
        }
        ClassRequest other = (ClassRequest) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two requests whose lists are both null
        // compare equal.
        return Intrinsics.areEqual(this.classId, other.classId) && Intrinsics.areEqual(this.typeParametersCount, other.typeParametersCount);
    }

    @Override
    public final int hashCode() {
        // The hash is the list hash plus 31 times the class id hash. For example, a class hash of
        // 2 and a list hash of 5 give 5 + 62 = 67.
        return this.typeParametersCount.hashCode() + (this.classId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ClassRequest(classId=" + this.classId + ", typeParametersCount=" + this.typeParametersCount + ")";
    }
}
