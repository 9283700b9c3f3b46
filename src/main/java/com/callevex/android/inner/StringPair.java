/*
 * Pairs two strings with value equality. The first string must not be null, while the second may
 * be. Equality and hashing use both fields, and equals matches only when the other object is
 * exactly a StringPair.
 */
package com.callevex.android.inner;

import java.util.Objects;

public final class StringPair {
    public final String first;
    public final String second;

    static {
        Constants.checkIndex(0);
        Constants.checkIndex(1);
    }

    public StringPair(final String str, final String str2) {
        // requireNonNullValue guards the first string, while the second is stored as passed, so
        // null is allowed there.
        this.first = Constants.requireNonNullValue(str);
        this.second = str2;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else {
            // An exact class match means a subclass instance never equals a StringPair, which
            // keeps equals symmetric.
            if (o != null && StringPair.class == o.getClass()) {
                final StringPair set = (StringPair) o;
                return Objects.equals(this.first, set.first) && Objects.equals(this.second, set.second);
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the second's hash plus the first's, so a pair with a null second
        // hashes to the first's hash alone.
        final int hashCode = Objects.hashCode(this.second) * 31;
        final String first = this.first;
        return hashCode + ((first != null) ? first.hashCode() : 0);
    }
}
