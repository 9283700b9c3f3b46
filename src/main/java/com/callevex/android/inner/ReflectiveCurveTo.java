/*
 * Immutable path segment holding two coordinate pairs, with value equality, matching hashing and a
 * readable toString.
 */
package com.callevex.android.inner;

public final class ReflectiveCurveTo extends PathSegment {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public ReflectiveCurveTo(float x1, float y1, float x2, float y2) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReflectiveCurveTo)) {
            return false;
        }
        ReflectiveCurveTo reflectiveCurveTo = (ReflectiveCurveTo) obj;
        // Float.compare instead of == makes NaN equal NaN and tells 0.0f apart from -0.0f, keeping
        // equals consistent with Float.hashCode.
        return Float.compare(this.x1, reflectiveCurveTo.x1) == 0 && Float.compare(this.y1, reflectiveCurveTo.y1) == 0 && Float.compare(this.x2, reflectiveCurveTo.x2) == 0 && Float.compare(this.y2, reflectiveCurveTo.y2) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from x1's hash times 31, folds in y1 then x2 through combineHash with 31, and
        // adds y2's hash last, so field order affects the result.
        return Float.hashCode(this.y2) + ErrorLogger.combineHash(ErrorLogger.combineHash(Float.hashCode(this.x1) * 31, this.y1, 31), this.x2, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ReflectiveCurveTo(x1=");
        builder.append(this.x1);
        builder.append(", y1=");
        builder.append(this.y1);
        builder.append(", x2=");
        builder.append(this.x2);
        builder.append(", y2=");
        return ArrayFactoryKt.finishString(builder, this.y2, ')');
    }
}
