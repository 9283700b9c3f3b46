/*
 * ShapeOutline for a RoundRectValue that builds a ShapePath only when MathUtils.isSimple reports
 * the value as not simple. Otherwise subscription stays null. Equality and the hash use only
 * value, so two instances with equal values match whether or not a path was built.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class RoundRectSubscription extends ShapeOutline {
    public final ShapePath subscription;
    public final RoundRectValue value;

    public RoundRectSubscription(RoundRectValue roundRectValue) {
        this.value = roundRectValue;
        ShapePath pathValue = null;
        if (!MathUtils.isSimple(roundRectValue)) {
            ShapePath newPath = kz7.c();
            PathShapes.addRoundRect(newPath, roundRectValue);
            pathValue = newPath;
        }
        this.subscription = pathValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoundRectSubscription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, ((RoundRectSubscription) obj).value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
