package com.callevex.android.inner;

public final class ClassIdPair {
    public final nv0 classId;
    public final cv0 parent;

    public ClassIdPair(nv0 classId, cv0 parent) {
        vc3.G(classId, "classId");
        this.classId = classId;
        this.parent = parent;
    }

    /**
     * Only classId decides equality and hash; two pairs with different parents still compare
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ClassIdPair) && vc3.p(this.classId, ((ClassIdPair) obj).classId);
    }

    @Override
    public int hashCode() {
        return this.classId.hashCode();
    }
}
