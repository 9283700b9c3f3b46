/*
 * Adapts a char test to Predicate by unboxing each argument as a Character.
 */
package com.callevex.android.inner;

public abstract class CharPredicate implements Predicate {
    public abstract boolean matchesChar(char c);

    @Override
    public final boolean apply(Object obj) {
        return matchesChar(((Character) obj).charValue());
    }
}
