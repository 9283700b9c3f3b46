/*
 * Holds one relative arc step for a path: two ellipse radii, theta, the isMoreThanHalf and
 * isPositiveArc flags, and the arcStartDx and arcStartDy offsets. Instances are immutable, and
 * equals, hashCode and toString cover all seven fields.
 */
package com.callevex.android.inner;

public final class RelativeArcTo extends PathSegment {
    public final float horizontalEllipseRadius;
    public final float verticalEllipseRadius;
    public final float theta;
    public final boolean isMoreThanHalf;
    public final boolean isPositiveArc;
    public final float arcStartDx;
    public final float arcStartDy;

    public RelativeArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta,
            boolean isMoreThanHalf, boolean isPositiveArc, float arcStartDx, float arcStartDy) {
        super(3);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartDx = arcStartDx;
        this.arcStartDy = arcStartDy;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeArcTo)) {
            return false;
        }
        RelativeArcTo other = (RelativeArcTo) obj;
        // Float.compare is used instead of ==, so two NaN values count as equal and 0.0f differs
        // from -0.0f. This keeps equals consistent with Float.hashCode.
        if (Float.compare(horizontalEllipseRadius, other.horizontalEllipseRadius) != 0) {
            return false;
        }
        if (Float.compare(verticalEllipseRadius, other.verticalEllipseRadius) != 0) {
            return false;
        }
        if (Float.compare(theta, other.theta) != 0) {
            return false;
        }
        if (isMoreThanHalf != other.isMoreThanHalf) {
            return false;
        }
        if (isPositiveArc != other.isPositiveArc) {
            return false;
        }
        if (Float.compare(arcStartDx, other.arcStartDx) != 0) {
            return false;
        }
        return Float.compare(arcStartDy, other.arcStartDy) == 0;
    }

    public final int hashCode() {
        // Read from the inside out: the hash of horizontalEllipseRadius times 31 seeds the chain.
        // Each helper call then folds in verticalEllipseRadius, theta, isMoreThanHalf,
        // isPositiveArc and arcStartDx with multiplier 31, and arcStartDy's hash is added last.
        int hash = ErrorLogger.hashFloat(EnumNames.hashBoolean(EnumNames.hashBoolean(ErrorLogger.hashFloat(ErrorLogger.hashFloat(Float.hashCode(horizontalEllipseRadius) * 31, verticalEllipseRadius, 31), theta, 31), 31, isMoreThanHalf), 31, isPositiveArc), arcStartDx, 31);
        return Float.hashCode(arcStartDy) + hash;
    }

    public final String toString() {
        // The last field and the closing parenthesis are handed to
        // ArrayFactoryKt.appendFloatWithSuffix along with the builder, and its return value is the
        // final string.
        return ArrayFactoryKt.appendFloatWithSuffix(new StringBuilder("RelativeArcTo(horizontalEllipseRadius=").append(horizontalEllipseRadius)
                .append(", verticalEllipseRadius=").append(verticalEllipseRadius).append(", theta=").append(theta).append(", isMoreThanHalf=")
                .append(isMoreThanHalf).append(", isPositiveArc=").append(isPositiveArc).append(", arcStartDx=").append(arcStartDx)
                .append(", arcStartDy="), arcStartDy, ')');
    }
}
