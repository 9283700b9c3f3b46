/*
 * Padding values read from a window-insets source. Each side asks the source for its inset in
 * pixels using the density, then converts the result to dp with the same density. Two instances
 * are equal only when both their insets and their density are equal.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class InsetsPaddingValues implements ValueProvider2 {
    public final InsetsSource insets;
    public final Measurer density;

    /**
     * Takes an InsetsImpl but keeps it only through the InsetsSource interface.
     */
    public InsetsPaddingValues(InsetsImpl insets, Measurer density) {
        this.insets = insets;
        this.density = density;
    }

    @Override
    public final float bottomPadding() {
        InsetsSource insets = this.insets;
        Measurer density = this.density;
        return density.toDp(insets.bottom(density));
    }

    @Override
    public final float leftPadding(LayoutDir direction) {
        InsetsSource insets = this.insets;
        Measurer density = this.density;
        // Left and right also take the layout direction; top and bottom do not.
        return density.toDp(insets.left(density, direction));
    }

    @Override
    public final float rightPadding(LayoutDir direction) {
        InsetsSource insets = this.insets;
        Measurer density = this.density;
        return density.toDp(insets.right(density, direction));
    }

    @Override
    public final float topPadding() {
        InsetsSource insets = this.insets;
        Measurer density = this.density;
        return density.toDp(insets.top(density));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsPaddingValues)) {
            return false;
        }
        InsetsPaddingValues insetsPaddingValues = (InsetsPaddingValues) obj;
        InsetsSource otherInsets = insetsPaddingValues.insets;
        // Equality checks both fields, matching hashCode, which combines insets × 31 with density.
        return Intrinsics.areEqual(this.insets, otherInsets) && Intrinsics.areEqual(this.density, insetsPaddingValues.density);
    }

    @Override
    public final int hashCode() {
        return this.density.hashCode() + (this.insets.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "InsetsPaddingValues(insets=" + this.insets + ", density=" + this.density + ")";
    }
}
