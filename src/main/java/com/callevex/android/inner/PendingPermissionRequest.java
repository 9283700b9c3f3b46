/*
 * Groups a permission check with a granted callback and a nullable denied callback as a value
 * object that is compared, hashed and printed by all three fields.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
public final class PendingPermissionRequest {
    public final PermissionCheck scenario;
    public final Function0 onGranted;
    /**
     * May be null; hashCode counts null as 0, and equals compares it null-safely.
     */
    public final yn2 onDenied;

    public PendingPermissionRequest(PermissionCheck permissionCheck, Function0 producer, yn2 deniedCallback) {
        this.scenario = permissionCheck;
        this.onGranted = producer;
        this.onDenied = deniedCallback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PendingPermissionRequest)) return false;
        PendingPermissionRequest that = (PendingPermissionRequest) obj;
        // Intrinsics.areEqual is null-safe, so two null fields match.
        if (!Intrinsics.areEqual(scenario, that.scenario)) return false;
        if (!Intrinsics.areEqual(onGranted, that.onGranted)) return false;
        if (!Intrinsics.areEqual(onDenied, that.onDenied)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are combined with multiplier 31; scenario and onGranted are dereferenced
        // directly, so a null in either throws NullPointerException here.
        int i = scenario.hashCode() * 31;
        i = (i + onGranted.hashCode()) * 31;
        yn2 deniedCallback = onDenied;
        // With hashes 2 and 3 and a null denied callback: (2*31+3)*31+0 = 2015.
        i = i + (deniedCallback == null ? 0 : deniedCallback.hashCode());
        return i;
    }

    @Override
    public final String toString() {
        return "PendingPermissionRequest(scenario=" + scenario + ", onGranted=" + onGranted + ", onDenied=" + onDenied + ")";
    }
}
