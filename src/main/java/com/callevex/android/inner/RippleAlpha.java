/*
 * Immutable set of four ripple alpha values, one per interaction state, with value equality,
 * hashing and a readable toString.
 */
package com.callevex.android.inner;

public final class RippleAlpha {
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    public RippleAlpha(float f, float f2, float f3, float f4) {
        this.draggedAlpha = f;
        this.focusedAlpha = f2;
        this.hoveredAlpha = f3;
        this.pressedAlpha = f4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RippleAlpha)) {
            return false;
        }
        RippleAlpha rippleAlpha = (RippleAlpha) obj;
        // Fields are compared with ==, so each one must match exactly, and a NaN field makes two
        // separate instances unequal.
        return this.draggedAlpha == rippleAlpha.draggedAlpha && this.focusedAlpha == rippleAlpha.focusedAlpha && this.hoveredAlpha == rippleAlpha.hoveredAlpha && this.pressedAlpha == rippleAlpha.pressedAlpha;
    }

    @Override
    public final int hashCode() {
        // Starts from the dragged alpha's hash times 31, folds in the focused and hovered alphas
        // through ErrorLogger.mixHash with multiplier 31, then adds the pressed alpha's hash, so
        // field order matters.
        int hashCode = Float.hashCode(this.draggedAlpha) * 31;
        float f = this.focusedAlpha;
        int hashCode2 = ErrorLogger.mixHash(ErrorLogger.mixHash(hashCode, f, 31), this.hoveredAlpha, 31);
        float f2 = this.pressedAlpha;
        return hashCode2 + Float.hashCode(f2);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("RippleAlpha(draggedAlpha=");
        stringBuilder.append(this.draggedAlpha);
        stringBuilder.append(", focusedAlpha=");
        stringBuilder.append(this.focusedAlpha);
        stringBuilder.append(", hoveredAlpha=");
        stringBuilder.append(this.hoveredAlpha);
        stringBuilder.append(", pressedAlpha=");
        // closeWith receives the pressed alpha and ')' to end the text.
        return ArrayFactoryKt.closeWith(stringBuilder, this.pressedAlpha, ')');
    }
}
