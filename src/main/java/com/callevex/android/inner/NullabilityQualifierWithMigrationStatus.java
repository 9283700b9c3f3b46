/*
 * Immutable pair of a qualifier and a warning-only flag with value equality; copy builds a variant
 * that keeps chosen fields from a source.
 */
package com.callevex.android.inner;

public final class NullabilityQualifierWithMigrationStatus {
    public final QualifierInfo qualifier;
    public final boolean isForWarningOnly;

    /**
     * Defaults isForWarningOnly to false.
     */
    public NullabilityQualifierWithMigrationStatus(QualifierInfo qualifier) {
        this.qualifier = qualifier;
        this.isForWarningOnly = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof NullabilityQualifierWithMigrationStatus) {
            NullabilityQualifierWithMigrationStatus status = (NullabilityQualifierWithMigrationStatus) other;
            // Qualifiers are compared by reference, not with equals, so distinct but equal
            // qualifier objects make the statuses unequal.
            if (this.qualifier != status.qualifier) {
                return false;
            } else {
                return this.isForWarningOnly == status.isForWarningOnly;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Requires a non-null qualifier; a null one makes this throw NullPointerException.
        int hash = qualifier.hashCode();
        return hash * 31 + Boolean.hashCode(this.isForWarningOnly);
    }

    @Override
    public final String toString() {
        return "NullabilityQualifierWithMigrationStatus(qualifier=" + qualifier + ", isForWarningOnly=" + this.isForWarningOnly + ")";
    }

    public NullabilityQualifierWithMigrationStatus(QualifierInfo qualifier, boolean isForWarningOnly) {
        this.qualifier = qualifier;
        this.isForWarningOnly = isForWarningOnly;
    }

    // Bit 0 of mask keeps the qualifier of source, bit 1 keeps its warning flag.
    public static NullabilityQualifierWithMigrationStatus copy(NullabilityQualifierWithMigrationStatus source, QualifierInfo qualifier, boolean isForWarningOnly, int mask) {
        // For example, mask 1 keeps source's qualifier but uses the given flag, mask 3 yields an
        // equal copy of source, and mask 0 ignores source entirely.
        if ((mask & 1) != 0) {
            qualifier = source.qualifier;
        }

        if ((mask & 2) != 0) {
            isForWarningOnly = source.isForWarningOnly;
        }

        // Always a new instance, even when every field is copied.
        return new NullabilityQualifierWithMigrationStatus(qualifier, isForWarningOnly);
    }
}
