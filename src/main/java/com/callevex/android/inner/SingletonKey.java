/*
 * Key type whose instances are all equal to one another and share one hash built from constants,
 * so any two instances are interchangeable in maps and sets.
 */
package com.callevex.android.inner;

public final class SingletonKey {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingletonKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true) + (ArrayFactoryKt.hashValue(1) * 31);
    }
}
