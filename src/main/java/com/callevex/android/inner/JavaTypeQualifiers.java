/*
 * An immutable set of nullability and mutability qualifiers plus two flags, compared and hashed by
 * all four fields. DEFAULT has no qualifiers and both flags false. The two-argument constructor
 * sets mutability to null and the warning flag to false.
 */
package com.callevex.android.inner;

public final class JavaTypeQualifiers {
    public static final QualifiersCompanion Companion = new QualifiersCompanion();
    public static final JavaTypeQualifiers DEFAULT = new JavaTypeQualifiers(null, null, false, false);
    /**
     * nullability and mutability may be null, meaning there is no qualifier of that kind. equals
     * and hashCode treat null as a value of its own.
     */
    public final boolean definitelyNotNull;
    public final boolean isNullabilityQualifierForWarning;
    public final MutabilityKind mutability;
    public final NullabilityKind nullability;

    public JavaTypeQualifiers(NullabilityKind nullabilityQualifier, MutabilityKind mutabilityQualifier, boolean definitelyNotNull, boolean isForWarningOnly) {
        this.nullability = nullabilityQualifier;
        this.mutability = mutabilityQualifier;
        this.definitelyNotNull = definitelyNotNull;
        this.isNullabilityQualifierForWarning = isForWarningOnly;
    }

    public JavaTypeQualifiers(NullabilityKind nullabilityQualifier, boolean definitelyNotNull) {
        this(nullabilityQualifier, null, definitelyNotNull, false);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so this instanceof check admits only JavaTypeQualifiers instances.
        if (!(other instanceof JavaTypeQualifiers)) {
            return false;
        }
        JavaTypeQualifiers that = (JavaTypeQualifiers) other;
        if (this.nullability != that.nullability) {
            return false;
        }
        if (this.mutability != that.mutability) {
            return false;
        }
        if (this.definitelyNotNull != that.definitelyNotNull) {
            return false;
        }
        return this.isNullabilityQualifierForWarning == that.isNullabilityQualifierForWarning;
    }

    @Override
    public final int hashCode() {
        // A null qualifier contributes 0. The running value is multiplied by 31 before mutability
        // is added and again before the definitelyNotNull step, and the warning flag's Boolean
        // hash is added last.
        int nullability2 = this.nullability == null ? 0 : this.nullability.hashCode();
        int mutability2 = (this.mutability != null ? this.mutability.hashCode() : 0) + nullability2 * 31;
        int definitelyNotNull2 = EnumNames.combineHash(mutability2 * 31, 31, this.definitelyNotNull);
        return Boolean.hashCode(this.isNullabilityQualifierForWarning) + definitelyNotNull2;
    }

    @Override
    public final String toString() {
        return "JavaTypeQualifiers(nullability=" + this.nullability + ", mutability=" + this.mutability + ", definitelyNotNull=" + this.definitelyNotNull + ", isNullabilityQualifierForWarning=" + this.isNullabilityQualifierForWarning + ')';
    }
}
