/*
 * Value object grouping four ValueHolder references, any of which may be null, with equality and
 * hash code computed field by field.
 */
package com.callevex.android.inner;

/**
 * Represents a group of four values.
 *
 */
public final class Quadruple {
    public final ValueHolder first;
    public final ValueHolder second;
    public final ValueHolder third;
    public final ValueHolder fourth;

    public Quadruple(ValueHolder first, ValueHolder second, ValueHolder three, ValueHolder fourth) {
        this.first = first;
        this.second = second;
        this.third = three;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so instanceof here admits only Quadruple itself.
        if (!(other instanceof Quadruple)) return false;


        if (!SharedHelpers.areEqual(first,(( Quadruple )other).first) ) return false;
        if (!SharedHelpers.areEqual(second,(( Quadruple )other).second) ) return false;
        if (!SharedHelpers.areEqual(third,(( Quadruple )other).third) ) return false;
        if (!SharedHelpers.areEqual(fourth,(( Quadruple )other).fourth) ) return false;
        return true;
    }


    @Override
    public final int hashCode() {
        // Null fields count as 0 in the 31-based mix. With only first non-null and hashing to 1,
        // the result is 31*31*31 = 29791.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        result = 31 * result + (third != null ? third.hashCode() : 0);
        result = 31 * result + (fourth != null ? fourth.hashCode() : 0);
        return result;
    }

}
