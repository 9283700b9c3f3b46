/*
 * Immutable path operation holding a move-to point, with value equality on its coordinates.
 */
package com.callevex.android.inner;

public final class MoveToCommand extends PathOperation {
    public final float x;
    public final float y;

    public MoveToCommand(float x, float y) {
        super(3);
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoveToCommand)) {
            return false;
        }
        MoveToCommand moveToCommand = (MoveToCommand) obj;
        // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, unlike ==.
        return Float.compare(this.x, moveToCommand.x) == 0 && Float.compare(this.y, moveToCommand.y) == 0;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * hash(x) + hash(y), from the same fields equals compares.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        // Text starts with MoveTo(x=, then x and ", y="; closeAndBuild receives y and ')'.
        StringBuilder sb = new StringBuilder("MoveTo(x=");
        sb.append(this.x);
        sb.append(", y=");
        return ArrayFactoryKt.closeAndBuild(sb, this.y, ')');
    }
}
