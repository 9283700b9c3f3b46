/*
 * Holds the JSR-305 nullability report settings and whether such annotations are ignored. DEFAULT
 * is built once, when the class loads, from the nullability status and the latest Kotlin version.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class JavaTypeEnhancementState {
    public static final JavaTypeEnhancementState DEFAULT;
    public static final JavaTypeEnhancementStateCompanion Companion = new JavaTypeEnhancementStateCompanion();
    public final boolean ignoreReportLevel;
    public final Jsr305State jsr305;

    static {
        FqName fqName = JvmAnnotationNames.JSR305_FQ_NAME;
        Version latest = Version.LATEST;
        Intrinsics.checkNotNullParameter(latest, "configuredKotlinVersion");
        NullabilityStatus nullabilityStatus = JvmAnnotationNames.NULLABILITY_STATUS;
        Version version = nullabilityStatus.sinceVersion;
        // The after-level applies only when the status has a since-version no newer than LATEST,
        // meaning the packed difference is at most 0. A null since-version, or a newer one, falls
        // back to the before-level.
        ReportLevel reportLevel = version != null && version.packed - latest.packed <= 0 ? nullabilityStatus.reportLevelAfter : nullabilityStatus.reportLevelBefore;
        Intrinsics.checkNotNullParameter(reportLevel, "globalReportLevel");
        // A global level of WARN leaves the migration level null; any other level is reused as the
        // migration level.
        ReportLevel migrationLevel = reportLevel == ReportLevel.WARN ? null : reportLevel;
        Jsr305State jsr305State = new Jsr305State(reportLevel, migrationLevel);
        ReportLevelGetter reportLevelGetter = ReportLevelGetter.INSTANCE;
        DEFAULT = new JavaTypeEnhancementState(jsr305State);
    }

    public JavaTypeEnhancementState(Jsr305State jsr305State) {
        ReportLevelGetter reportLevelGetter = ReportLevelGetter.INSTANCE;
        this.jsr305 = jsr305State;
        // Annotations are ignored if the state ignores them at every level or if the getter
        // reports IGNORE for the JSR-305 annotation name.
        this.ignoreReportLevel = jsr305State.ignoreAnnotationsOnAnyLevel || reportLevelGetter.invoke(JvmAnnotationNames.JSR305_FQ_NAME) == ReportLevel.IGNORE;
    }

    @Override
    public final String toString() {
        return "JavaTypeEnhancementState(jsr305=" + this.jsr305 + ", getReportLevelForAnnotation=" + ReportLevelGetter.INSTANCE + ")";
    }
}
