/*
 * Value object that pairs a report level used before a version with one used after it. equals,
 * hashCode and toString all cover the three fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class NullabilityStatus {
    /**
     * Uses STRICT on both sides with version 1.0.0, built through the int constructor with 6.
     */
    public static final NullabilityStatus DEFAULT;
    public static final ReservedHolder4 Companion = new ReservedHolder4();
    public final ReportLevel reportLevelAfter;
    public final ReportLevel reportLevelBefore;
    public final Version sinceVersion;

    static {
        ReportLevel reportLevel = ReportLevel.STRICT;
        DEFAULT = new NullabilityStatus(reportLevel, 6);
    }

    public NullabilityStatus(ReportLevel reportLevel, Version version, ReportLevel reportLevel2) {
        this.reportLevelBefore = reportLevel;
        this.sinceVersion = version;
        this.reportLevelAfter = reportLevel2;
    }

    /**
     * Bit 2 of i decides whether the version is 1.0.0 or null, and the one level fills both sides.
     * For example, 6 & 2 is 2, giving 1.0.0, while 4 & 2 is 0, giving null.
     */
    public NullabilityStatus(ReportLevel reportLevel, int i) {
        this(reportLevel, (i & 2) != 0 ? new Version(1, 0, 0) : null, reportLevel);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof NullabilityStatus)) {
                return false;
            }
            NullabilityStatus nullabilityStatus = (NullabilityStatus) obj;
            // Levels are compared by reference, and the version with a null-safe equality check.
            if (this.reportLevelBefore != nullabilityStatus.reportLevelBefore || !Intrinsics.areEqual(this.sinceVersion, nullabilityStatus.sinceVersion) || this.reportLevelAfter != nullabilityStatus.reportLevelAfter) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.reportLevelBefore.hashCode() * 31;
        Version version = this.sinceVersion;
        // A null version adds 0 to the hash; otherwise the version's packed field is used.
        return this.reportLevelAfter.hashCode() + ((iHashCode + (version == null ? 0 : version.packed)) * 31);
    }

    @Override
    public final String toString() {
        return "JavaNullabilityAnnotationsStatus(reportLevelBefore=" + this.reportLevelBefore + ", sinceVersion=" + this.sinceVersion + ", reportLevelAfter=" + this.reportLevelAfter + ')';
    }
}
