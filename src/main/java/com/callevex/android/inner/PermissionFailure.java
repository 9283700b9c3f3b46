/*
 * Holds the two permission lists from a failed runtime permission request, with value-based
 * equality, hashing and text form.
 */
package com.callevex.android.inner;

import java.util.List;

public final class PermissionFailure {
    /**
     * Declared as Object although the constructor only accepts List values.
     */
    public final Object missingPermissions;
    public final Object permanentlyDeniedPermissions;

    public PermissionFailure(List missingPermissions, List permanentlyDeniedPermissions) {
        this.missingPermissions = missingPermissions;
        this.permanentlyDeniedPermissions = permanentlyDeniedPermissions;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionFailure)) {
            return false;
        }
        PermissionFailure permissionFailure = (PermissionFailure) other;
        // Both fields are compared with equals, so a null list in this instance throws
        // NullPointerException; the same holds for hashCode.
        if (!this.missingPermissions.equals(permissionFailure.missingPermissions) || !this.permanentlyDeniedPermissions.equals(permissionFailure.permanentlyDeniedPermissions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, list hashes of 2 for missing and 5 for permanently denied give 2 * 31 + 5 =
        // 67.
        return this.permanentlyDeniedPermissions.hashCode() + (this.missingPermissions.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text form starts with "AppRuntimePermissionFailure", not the class name.
        StringBuilder sb = new StringBuilder("AppRuntimePermissionFailure(missingPermissions=");
        sb.append(this.missingPermissions);
        sb.append(", permanentlyDeniedPermissions=");
        sb.append(this.permanentlyDeniedPermissions);
        sb.append(")");
        return sb.toString();
    }
}
